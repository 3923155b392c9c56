/*
 * Wraps the academy fragment. It registers itself as a view-changed listener during onCreate and
 * keeps the content view returned from onCreateView. Once onViewCreated fires, it binds the retry
 * view's click to tryAgain and calls afterViews. Lookups go through the saved content view, which
 * is dropped in onDestroyView. Network-available callbacks are posted to the UI thread, and a
 * nested builder makes instances carrying the builder's arguments.
 */
package com.elvetec.ui.academy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragAcademy_
    extends FragAcademy
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to this fragment's notifier, which is swapped back out
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, the fragment inflates its declared fragment_academy.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_academy, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notification waits until onViewCreated, so contentView_ is already set and
        // internalFindViewById can find tryAgain.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes later lookups return null instead of reaching a destroyed
        // view hierarchy.
        contentView_ = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so callers must handle a null
        // result.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            View view_ = hasViews.internalFindViewById(R.id.tryAgain);
            // If the view is missing, no listener is set, but afterViews still runs.
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        tryAgain();
                    }

                }
                );
            }
        }
        afterViews();
    }

    public static FragAcademy_.FragmentBuilder_ builder() {
        return new FragAcademy_.FragmentBuilder_();
    }

    @Override
    public void onNetworkAvailable() {
        // Posts the parent's handler to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
FragAcademy_.super.onNetworkAvailable();
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragAcademy_.FragmentBuilder_, FragAcademy> {


        @Override
        public FragAcademy build() {
            // Builds this wrapping class, not the parent, so the listener wiring runs; the
            // builder's args become the fragment's arguments.
            FragAcademy_ fragment_ = new FragAcademy_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
