/*
 * Maps Android layout resource ids to ViewDataBinding implementations for 39 layouts, so that a
 * View inflated from one of those layouts can be wrapped in its binding class. A layout id first
 * goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant from 1 to 39. The switch in
 * getDataBinder picks the binding class from that constant, and the root view's tag must equal the
 * expected tag string before that class is built. getLayoutId works in the reverse direction, from
 * a tag string to a layout id, and convertBrIdToString turns a binding variable id into its name.
 */
package com.elvetec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvetec.databinding.ActCategoriesBindingImpl;
import com.elvetec.databinding.ActCourseDetailBindingImpl;
import com.elvetec.databinding.ActEditKidProfileBindingImpl;
import com.elvetec.databinding.ActEditProfileBindingImpl;
import com.elvetec.databinding.ActExpertDetailBindingImpl;
import com.elvetec.databinding.RowActionBindingImpl;
import com.elvetec.databinding.RowArticleBindingImpl;
import com.elvetec.databinding.RowCategoryBindingImpl;
import com.elvetec.databinding.RowContentItemBindingImpl;
import com.elvetec.databinding.RowCourseBindingImpl;
import com.elvetec.databinding.RowCourseDescriptionBindingImpl;
import com.elvetec.databinding.RowCourseHeaderBindingImpl;
import com.elvetec.databinding.RowCourseModuleBindingImpl;
import com.elvetec.databinding.RowDiscomfortBindingImpl;
import com.elvetec.databinding.RowFavoriteBindingImpl;
import com.elvetec.databinding.RowFavoritesHeaderBindingImpl;
import com.elvetec.databinding.RowHeaderBindingImpl;
import com.elvetec.databinding.RowInfoBindingImpl;
import com.elvetec.databinding.RowKidBindingImpl;
import com.elvetec.databinding.RowNewItemBindingImpl;
import com.elvetec.databinding.RowNewItemsSectionBindingImpl;
import com.elvetec.databinding.RowPersonBindingImpl;
import com.elvetec.databinding.RowPrimaryButtonBindingImpl;
import com.elvetec.databinding.RowQuoteBindingImpl;
import com.elvetec.databinding.RowSearchArticleBindingImpl;
import com.elvetec.databinding.RowSearchCategoryBindingImpl;
import com.elvetec.databinding.RowSearchCategoryTitleBindingImpl;
import com.elvetec.databinding.RowSearchHeaderBindingImpl;
import com.elvetec.databinding.RowSearchTitleBindingImpl;
import com.elvetec.databinding.RowSearchTopicBindingImpl;
import com.elvetec.databinding.RowSectionCategoriesBindingImpl;
import com.elvetec.databinding.RowSectionHeaderBindingImpl;
import com.elvetec.databinding.RowShareBindingImpl;
import com.elvetec.databinding.RowSpacingBindingImpl;
import com.elvetec.databinding.RowTagBindingImpl;
import com.elvetec.databinding.RowTagsFlexBindingImpl;
import com.elvetec.databinding.RowTextBindingImpl;
import com.elvetec.databinding.RowUserBindingImpl;
import com.elvetec.databinding.RowUserStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and keeps three tables in step: the LAYOUT_ constants with
 * their switch cases, INTERNAL_LAYOUT_ID_LOOKUP, and the tag strings in InnerLayoutIdLookup. A
 * layout added to one table but not the others is either ignored, so getDataBinder returns null,
 * or rejected with an exception when it is bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants run without gaps from 1 to 39 and serve only as keys of the switch in
   * getDataBinder. The value 0 is kept free because SparseIntArray.get returns 0 for a layout id
   * it does not hold, and the code reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTCATEGORIES = 1;

  private static final int LAYOUT_ACTCOURSEDETAIL = 2;

  private static final int LAYOUT_ACTEDITKIDPROFILE = 3;

  private static final int LAYOUT_ACTEDITPROFILE = 4;

  private static final int LAYOUT_ACTEXPERTDETAIL = 5;

  private static final int LAYOUT_ROWACTION = 6;

  private static final int LAYOUT_ROWARTICLE = 7;

  private static final int LAYOUT_ROWCATEGORY = 8;

  private static final int LAYOUT_ROWCONTENTITEM = 9;

  private static final int LAYOUT_ROWCOURSE = 10;

  private static final int LAYOUT_ROWCOURSEDESCRIPTION = 11;

  private static final int LAYOUT_ROWCOURSEHEADER = 12;

  private static final int LAYOUT_ROWCOURSEMODULE = 13;

  private static final int LAYOUT_ROWDISCOMFORT = 14;

  private static final int LAYOUT_ROWFAVORITE = 15;

  private static final int LAYOUT_ROWFAVORITESHEADER = 16;

  private static final int LAYOUT_ROWHEADER = 17;

  private static final int LAYOUT_ROWINFO = 18;

  private static final int LAYOUT_ROWKID = 19;

  private static final int LAYOUT_ROWNEWITEM = 20;

  private static final int LAYOUT_ROWNEWITEMSSECTION = 21;

  private static final int LAYOUT_ROWPERSON = 22;

  private static final int LAYOUT_ROWPRIMARYBUTTON = 23;

  private static final int LAYOUT_ROWQUOTE = 24;

  private static final int LAYOUT_ROWSEARCHARTICLE = 25;

  private static final int LAYOUT_ROWSEARCHCATEGORY = 26;

  private static final int LAYOUT_ROWSEARCHCATEGORYTITLE = 27;

  private static final int LAYOUT_ROWSEARCHHEADER = 28;

  private static final int LAYOUT_ROWSEARCHTITLE = 29;

  private static final int LAYOUT_ROWSEARCHTOPIC = 30;

  private static final int LAYOUT_ROWSECTIONCATEGORIES = 31;

  private static final int LAYOUT_ROWSECTIONHEADER = 32;

  private static final int LAYOUT_ROWSHARE = 33;

  private static final int LAYOUT_ROWSPACING = 34;

  private static final int LAYOUT_ROWTAG = 35;

  private static final int LAYOUT_ROWTAGSFLEX = 36;

  private static final int LAYOUT_ROWTEXT = 37;

  private static final int LAYOUT_ROWUSER = 38;

  private static final int LAYOUT_ROWUSERSTATUS = 39;

  /**
   * Translates an R.layout resource id into the dense LAYOUT_ constant that the switch
   * understands. The initial capacity of 39 matches the number of entries put below, so the
   * backing arrays need not grow while the table is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Runs once when the class is initialised, so the table is complete before any getDataBinder
    // call can read it. Entries are keyed by resource id, so the order of these puts does not
    // change any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_categories, LAYOUT_ACTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_course_detail, LAYOUT_ACTCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_edit_kid_profile, LAYOUT_ACTEDITKIDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_edit_profile, LAYOUT_ACTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_expert_detail, LAYOUT_ACTEXPERTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_action, LAYOUT_ROWACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_article, LAYOUT_ROWARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_category, LAYOUT_ROWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_content_item, LAYOUT_ROWCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_course, LAYOUT_ROWCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_course_description, LAYOUT_ROWCOURSEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_course_header, LAYOUT_ROWCOURSEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_course_module, LAYOUT_ROWCOURSEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_discomfort, LAYOUT_ROWDISCOMFORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_favorite, LAYOUT_ROWFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_favorites_header, LAYOUT_ROWFAVORITESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_header, LAYOUT_ROWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_info, LAYOUT_ROWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_kid, LAYOUT_ROWKID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_new_item, LAYOUT_ROWNEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_new_items_section, LAYOUT_ROWNEWITEMSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_person, LAYOUT_ROWPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_primary_button, LAYOUT_ROWPRIMARYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_quote, LAYOUT_ROWQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_article, LAYOUT_ROWSEARCHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_category, LAYOUT_ROWSEARCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_category_title, LAYOUT_ROWSEARCHCATEGORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_header, LAYOUT_ROWSEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_title, LAYOUT_ROWSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_topic, LAYOUT_ROWSEARCHTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_section_categories, LAYOUT_ROWSECTIONCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_section_header, LAYOUT_ROWSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_share, LAYOUT_ROWSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_spacing, LAYOUT_ROWSPACING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_tag, LAYOUT_ROWTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_tags_flex, LAYOUT_ROWTAGSFLEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_text, LAYOUT_ROWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_user, LAYOUT_ROWUSER);
    // Each bindable layout needs a line here, a LAYOUT_ constant, a case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup. If only this line is missing, getDataBinder returns null
    // for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_user_status, LAYOUT_ROWUSERSTATUS);
  }

  /**
   * Builds the binding for a single-root layout in three steps: resolve layoutId to a local
   * constant, require a tag on the view, then let the case for that constant check the tag and
   * construct the binding. Each successful call returns a newly constructed binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id that is not in the table yields 0 from SparseIntArray.get, and the next check
    // turns that into a null result instead of an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an untagged view passed with an unknown
      // layout id still just gets null. For a known layout, a missing tag throws before any
      // binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string and then either constructs the matching
      // binding class from the given component and view or throws. No case falls through to
      // another.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTCATEGORIES: {
          // The tag can be any Object. A non-String tag, or a String belonging to another layout,
          // compares false and ends in the IllegalArgumentException below.
          if ("layout/act_categories_0".equals(tag)) {
            return new ActCategoriesBindingImpl(component, view);
          }
          // Reached when the layout id is known but the view's tag differs, for example a view
          // tagged "layout/row_article_0" passed with R.layout.act_categories. The message
          // includes the received tag so the mismatch is visible.
          throw new IllegalArgumentException("The tag for act_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOURSEDETAIL: {
          if ("layout/act_course_detail_0".equals(tag)) {
            return new ActCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTEDITKIDPROFILE: {
          if ("layout/act_edit_kid_profile_0".equals(tag)) {
            return new ActEditKidProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_edit_kid_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTEDITPROFILE: {
          if ("layout/act_edit_profile_0".equals(tag)) {
            return new ActEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTEXPERTDETAIL: {
          if ("layout/act_expert_detail_0".equals(tag)) {
            return new ActExpertDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_expert_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWACTION: {
          if ("layout/row_action_0".equals(tag)) {
            return new RowActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWARTICLE: {
          if ("layout/row_article_0".equals(tag)) {
            return new RowArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCATEGORY: {
          if ("layout/row_category_0".equals(tag)) {
            return new RowCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONTENTITEM: {
          if ("layout/row_content_item_0".equals(tag)) {
            return new RowContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCOURSE: {
          if ("layout/row_course_0".equals(tag)) {
            return new RowCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCOURSEDESCRIPTION: {
          if ("layout/row_course_description_0".equals(tag)) {
            return new RowCourseDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_course_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCOURSEHEADER: {
          if ("layout/row_course_header_0".equals(tag)) {
            return new RowCourseHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_course_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCOURSEMODULE: {
          if ("layout/row_course_module_0".equals(tag)) {
            return new RowCourseModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_course_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISCOMFORT: {
          if ("layout/row_discomfort_0".equals(tag)) {
            return new RowDiscomfortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_discomfort is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFAVORITE: {
          if ("layout/row_favorite_0".equals(tag)) {
            return new RowFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFAVORITESHEADER: {
          if ("layout/row_favorites_header_0".equals(tag)) {
            return new RowFavoritesHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_favorites_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHEADER: {
          if ("layout/row_header_0".equals(tag)) {
            return new RowHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWINFO: {
          if ("layout/row_info_0".equals(tag)) {
            return new RowInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_info is invalid. Received: " + tag);
        }
        // Worked case: getDataBinder(component, view, R.layout.row_kid) gets 19 from the lookup
        // and lands here. With the tag "layout/row_kid_0" it returns a new RowKidBindingImpl; with
        // the tag "layout/row_user_0" it throws, and that tag appears in the message.
        case  LAYOUT_ROWKID: {
          if ("layout/row_kid_0".equals(tag)) {
            return new RowKidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_kid is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNEWITEM: {
          if ("layout/row_new_item_0".equals(tag)) {
            return new RowNewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_new_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNEWITEMSSECTION: {
          if ("layout/row_new_items_section_0".equals(tag)) {
            return new RowNewItemsSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_new_items_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPERSON: {
          if ("layout/row_person_0".equals(tag)) {
            return new RowPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRIMARYBUTTON: {
          if ("layout/row_primary_button_0".equals(tag)) {
            return new RowPrimaryButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_primary_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWQUOTE: {
          if ("layout/row_quote_0".equals(tag)) {
            return new RowQuoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_quote is invalid. Received: " + tag);
        }
        // The search rows, from here through LAYOUT_ROWSEARCHTOPIC, follow the same
        // check-then-construct pattern, each with its own tag string and binding class.
        case  LAYOUT_ROWSEARCHARTICLE: {
          if ("layout/row_search_article_0".equals(tag)) {
            return new RowSearchArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSEARCHCATEGORY: {
          if ("layout/row_search_category_0".equals(tag)) {
            return new RowSearchCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSEARCHCATEGORYTITLE: {
          if ("layout/row_search_category_title_0".equals(tag)) {
            return new RowSearchCategoryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search_category_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSEARCHHEADER: {
          if ("layout/row_search_header_0".equals(tag)) {
            return new RowSearchHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSEARCHTITLE: {
          if ("layout/row_search_title_0".equals(tag)) {
            return new RowSearchTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSEARCHTOPIC: {
          if ("layout/row_search_topic_0".equals(tag)) {
            return new RowSearchTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_search_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSECTIONCATEGORIES: {
          if ("layout/row_section_categories_0".equals(tag)) {
            return new RowSectionCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_section_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSECTIONHEADER: {
          if ("layout/row_section_header_0".equals(tag)) {
            return new RowSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSHARE: {
          if ("layout/row_share_0".equals(tag)) {
            return new RowShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSPACING: {
          if ("layout/row_spacing_0".equals(tag)) {
            return new RowSpacingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_spacing is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTAG: {
          if ("layout/row_tag_0".equals(tag)) {
            return new RowTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTAGSFLEX: {
          if ("layout/row_tags_flex_0".equals(tag)) {
            return new RowTagsFlexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_tags_flex is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTEXT: {
          if ("layout/row_text_0".equals(tag)) {
            return new RowTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWUSER: {
          if ("layout/row_user_0".equals(tag)) {
            return new RowUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_user is invalid. Received: " + tag);
        }
        // This is the highest constant, 39, which matches the capacity given to both lookup
        // tables. Those capacities are only initial sizes, so more entries would still fit.
        case  LAYOUT_ROWUSERSTATUS: {
          if ("layout/row_user_status_0".equals(tag)) {
            return new RowUserStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_user_status is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id. No tag check happens on this path.
    return null;
  }

  /**
   * Multi-root variant that takes the array of root views of one layout. It shares the lookup
   * table and the missing-tag rule with the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout lookup, so views[0] below is never read
    // from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here; the other roots in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch lists no layouts, so a known layout id with a tagged first view still ends at
      // the null return below. Compared with the unknown-layout path, only the missing-tag
      // RuntimeException differs.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout id, using 0 for both null and unknown tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the same value returned for an unrecognised tag, so callers see a single
    // "not found" value.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/row_tag_0" yields R.layout.row_tag, while "layout/row_tag_1" or any
    // unlisted tag gets null from the HashMap and 0 from this method. The first read of the nested
    // holder class here triggers its static initialiser.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup, with no range check on
   * localId.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and id 1 gives "item". Any other id has no entry, so SparseArray.get
    // returns null, which is passed straight back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Every call returns a fresh list holding a fresh mapper, sized for its single element.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data binding library's base-adapters mapper as the one dependency this mapper
    // declares.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for binding variable names. As a nested class, its static block runs on first
   * access from convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The keys are the ids that convertBrIdToString receives. Only these two are known, which is
      // why the SparseArray is sized 2.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key here is the exact literal a case compares
   * against, mapped to the R.layout id that leads to that case. The map is filled lazily on the
   * first getLayoutId call and holds 39 entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // If a tag string here changes without the matching literal in getDataBinder, getLayoutId
      // and getDataBinder disagree about which views belong to the layout.
      sKeys.put("layout/act_categories_0", R.layout.act_categories);
      sKeys.put("layout/act_course_detail_0", R.layout.act_course_detail);
      sKeys.put("layout/act_edit_kid_profile_0", R.layout.act_edit_kid_profile);
      sKeys.put("layout/act_edit_profile_0", R.layout.act_edit_profile);
      sKeys.put("layout/act_expert_detail_0", R.layout.act_expert_detail);
      sKeys.put("layout/row_action_0", R.layout.row_action);
      sKeys.put("layout/row_article_0", R.layout.row_article);
      sKeys.put("layout/row_category_0", R.layout.row_category);
      sKeys.put("layout/row_content_item_0", R.layout.row_content_item);
      sKeys.put("layout/row_course_0", R.layout.row_course);
      sKeys.put("layout/row_course_description_0", R.layout.row_course_description);
      sKeys.put("layout/row_course_header_0", R.layout.row_course_header);
      sKeys.put("layout/row_course_module_0", R.layout.row_course_module);
      sKeys.put("layout/row_discomfort_0", R.layout.row_discomfort);
      sKeys.put("layout/row_favorite_0", R.layout.row_favorite);
      sKeys.put("layout/row_favorites_header_0", R.layout.row_favorites_header);
      sKeys.put("layout/row_header_0", R.layout.row_header);
      sKeys.put("layout/row_info_0", R.layout.row_info);
      sKeys.put("layout/row_kid_0", R.layout.row_kid);
      sKeys.put("layout/row_new_item_0", R.layout.row_new_item);
      sKeys.put("layout/row_new_items_section_0", R.layout.row_new_items_section);
      sKeys.put("layout/row_person_0", R.layout.row_person);
      sKeys.put("layout/row_primary_button_0", R.layout.row_primary_button);
      sKeys.put("layout/row_quote_0", R.layout.row_quote);
      sKeys.put("layout/row_search_article_0", R.layout.row_search_article);
      sKeys.put("layout/row_search_category_0", R.layout.row_search_category);
      sKeys.put("layout/row_search_category_title_0", R.layout.row_search_category_title);
      sKeys.put("layout/row_search_header_0", R.layout.row_search_header);
      sKeys.put("layout/row_search_title_0", R.layout.row_search_title);
      sKeys.put("layout/row_search_topic_0", R.layout.row_search_topic);
      sKeys.put("layout/row_section_categories_0", R.layout.row_section_categories);
      sKeys.put("layout/row_section_header_0", R.layout.row_section_header);
      sKeys.put("layout/row_share_0", R.layout.row_share);
      sKeys.put("layout/row_spacing_0", R.layout.row_spacing);
      sKeys.put("layout/row_tag_0", R.layout.row_tag);
      sKeys.put("layout/row_tags_flex_0", R.layout.row_tags_flex);
      sKeys.put("layout/row_text_0", R.layout.row_text);
      sKeys.put("layout/row_user_0", R.layout.row_user);
      // This is the last of the 39 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP, since
      // every layout with a LAYOUT_ constant has one tag here.
      sKeys.put("layout/row_user_status_0", R.layout.row_user_status);
    }
  }
}
