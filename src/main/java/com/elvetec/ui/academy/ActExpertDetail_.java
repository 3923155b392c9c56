/*
 * Sets up the expert detail screen on top of its parent activity. onCreate builds prefs, reads a
 * Serializable person from the intent extras into the inherited field, then sets the
 * act_expert_detail layout, which triggers onViewChanged and thus afterViews. Unlike the course
 * screen, no click handlers are bound here. A nested builder attaches the person extra and starts
 * the activity from a context or a fragment, with or without a result.
 */
package com.elvetec.ui.academy;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.elvetec.MyPrefs_;
import com.elvetec.R;
import com.elvetec.backend.model.Person;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActExpertDetail_
    extends ActExpertDetail
    implements HasViews, OnViewChangedListener
{

    public static final String PERSON_EXTRA = "person";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and the parent's onCreate run, then
        // puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Here extras are injected before the listener registers, but both happen before
        // super.onCreate, so person is set in time for it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the overridden setContentView this ends in onViewChanged, and so in afterViews,
        // once the layout is attached.
        setContentView(R.layout.act_expert_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call, through any overload, runs afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's window, so afterViews sees views from the content set most
        // recently.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new MyPrefs_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only afterViews is run; no click handlers are bound from here.
        afterViews();
    }

    private void injectExtras_() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            // A missing person key, or null extras, leaves person unchanged.
            if (extras_.containsKey("person")) {
                // Throws ClassCastException if the key holds something other than a Person.
                person = ((Person) extras_.getSerializable("person"));
            }
        }
    }
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps person in step when a replacement intent is set.
        injectExtras_();
    }

    public static ActExpertDetail_.IntentBuilder_ intent(Context context) {
        return new ActExpertDetail_.IntentBuilder_(context);
    }

    public static ActExpertDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActExpertDetail_.IntentBuilder_(supportFragment);
    }

    public static ActExpertDetail_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActExpertDetail_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActExpertDetail_.IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActExpertDetail_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActExpertDetail_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment should be
            // attached when this is called.
            super(fragment.getActivity(), ActExpertDetail_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment receives the result in its own onActivityResult; otherwise a
            // platform fragment, then an Activity context, and last a non-Activity context that
            // starts with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }  else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ActExpertDetail_.IntentBuilder_ person(Person person) {
            // Uses the key injectExtras_ reads, so the target activity sees it as person.
            return super.extra("person", person);
        }

    }

}
