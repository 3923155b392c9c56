/*
 * Backs an alphabetical list of strings with a letter header on each row and fast-scroll sections.
 * At construction, the distinct uppercased first letters become the sections, in first-seen order.
 * getPositionForSection and getSectionForPosition map between those letters and row indexes.
 * getView shows a row's first character as a header only where it differs from the row above.
 */
package com.elvetec.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SectionIndexer
import android.widget.TextView

import com.elvetec.R

/**
 * Every entry must be non-empty, or get(0) throws. Sections are computed once, here, so later
 * reassigning discomforts leaves them unchanged.
 */
class ListViewAdapter(context: Context, var discomforts: List<String>) :
    ArrayAdapter<String>(context, R.layout.simple_list_item_header), SectionIndexer {

    var sectionLetters: List<String>
    var alphabeticalSections: Array<String>

    init {
        sectionLetters = ArrayList<String>().apply {
            discomforts.forEach {
                val letter: String = it.get(0).uppercaseChar().toString()
                if (!contains(letter)) {
                    add(letter)
                }
            }
        }
        // The next line overwrites these placeholder strings. toArray fills the passed array,
        // which is the one getSections returns and has exactly sectionLetters.size slots.
        alphabeticalSections = Array(sectionLetters.size, {it -> "it = $it"})
        ArrayList(sectionLetters).toArray(sections)
    }

    override fun getSections(): Array<String> {
        return alphabeticalSections
    }

    /**
     * For ["apple", "Avocado", "banana"] the sections are [A, B], so section 1 maps to row 2. An
     * index past the sections throws.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return discomforts.indexOfFirst { it.get(0).uppercaseChar().toString() == sectionLetters[sectionIndex] }
    }

    override fun getSectionForPosition(position: Int): Int {
        return sectionLetters.indexOf(discomforts[position].get(0).uppercaseChar().toString())
    }

    override fun getItem(position: Int): String? {
        return discomforts[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return discomforts.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val item = getItem(position)
        val holder: ViewHolder
        val retView: View

        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            retView = inflater.inflate(R.layout.simple_list_item_header, null)

            val textView = retView.findViewById<TextView>(R.id.text)
            val headerView = retView.findViewById<TextView>(R.id.header)

            holder = ViewHolder(textView, headerView)
            retView.tag = holder
        } else {
            retView = convertView
            holder = convertView.tag as ViewHolder
        }

        holder.textView.setText(item)
        holder.headerView.text = item!!.toCharArray().first().toString()
        // Hide it if not first of char
        if (position > 0 && item.first() == getItem(position - 1)?.first()) {
            // INVISIBLE keeps the header's space so rows stay aligned. This check compares the raw
            // first characters, not uppercased ones.
            holder.headerView.visibility = View.INVISIBLE
        } else {
            holder.headerView.visibility = View.VISIBLE
        }

        return retView
    }

    class ViewHolder(var textView: TextView, var headerView: TextView) {

    }
}
