/*
 * Wires the course detail screen around its parent activity. On creation it builds prefs and
 * copies the course and courseId intent extras into inherited fields. It then sets the
 * act_course_detail layout, which fires the view-changed notifier, so click handlers for the
 * preview text, price label and retry view are attached before afterViews runs. Network-available
 * callbacks are moved onto the UI thread, and a nested builder creates and starts an intent
 * carrying both extras.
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
import com.elvetec.backend.model.Course;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActCourseDetail_
    extends ActCourseDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys; injectExtras_ and the builder spell the same literals, so renaming a key means
     * changing all three places together.
     */
    public static final String COURSE_ID_EXTRA = "courseId";
    public static final String COURSE_EXTRA = "course";
    /**
     * Per-instance notifier that holds the listeners registered while it is current during
     * onCreate and calls them each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the registration in init_ lands on it;
        // the previous notifier is put back right after super.onCreate, so later registrations go
        // to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so prefs, course and courseId are already filled in when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so attaching the layout binds the click handlers and
        // then calls afterViews.
        setContentView(R.layout.act_course_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notifier is called only after the view is set, so findViewById in onViewChanged can
        // reach the new views; every call to any setContentView overload reruns onViewChanged and
        // afterViews.
        super.setContentView(layoutResID);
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
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences are built before the extras are read and before super.onCreate.
        prefs = new MyPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // Each lookup is null-checked, so a layout lacking one of these ids leaves that click
            // unbound instead of failing.
            View view = hasViews.internalFindViewById(com.elvetec.howaboutmom.R.id.previewText);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onPreviewClick();
                    }

                }
                );
            }
        }
        {
            View view_ = hasViews.internalFindViewById(R.id.priceLabel);
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onPriceLabelClick();
                    }

                }
                );
            }
        }
        {
            View view_ = hasViews.internalFindViewById(R.id.tryAgain);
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
        // afterViews runs last, once all three click handlers are in place.
        afterViews();
    }

    private void injectExtras_() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            // Only keys present in the extras overwrite fields; a missing key, or null extras,
            // leaves the field as it was.
            if (extras_.containsKey("course")) {
                // The course travels as a Serializable, so the cast throws ClassCastException if
                // the key holds another type.
                course = ((Course) extras_.getSerializable("course"));
            }
            if (extras_.containsKey("courseId")) {
                courseId = extras_.getString("courseId");
            }
        }
    }
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps course and courseId in step with a replacement intent; keys
        // the new intent lacks keep their old values.
        injectExtras_();
    }

    /**
     * Entry points for callers; the fragment overloads let startForResult deliver the result to
     * that fragment.
     */
    public static ActCourseDetail_.IntentBuilder_ intent(Context context) {
        return new ActCourseDetail_.IntentBuilder_(context);
    }

    public static ActCourseDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActCourseDetail_.IntentBuilder_(supportFragment);
    }

    public static ActCourseDetail_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActCourseDetail_.IntentBuilder_(fragment);
    }

    @Override
        public void onNetworkAvailable() {
        // Posts the parent's handler to the UI thread with no delay, so its view work runs on that
        // thread whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
ActCourseDetail_.super.onNetworkAvailable();
            }

        }
        , 0);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActCourseDetail_.IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActCourseDetail_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment should be
            // attached; the fragment itself is kept so the result returns to it.
            super(fragment.getActivity(), ActCourseDetail_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActCourseDetail_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter by how the builder was made: support fragment first, then platform
            // fragment, then an Activity context. For example, a builder made from an application
            // Context falls through to startActivity, which takes no requestCode, so no result
            // comes back.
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

        /**
         * Stored under the key that injectExtras_ reads, so the started screen sees it as course.
         */
        public ActCourseDetail_.IntentBuilder_ course(Course course) {
            return super.extra("course", course);
        }

        public ActCourseDetail_.IntentBuilder_ courseId(String courseId) {
            return super.extra("courseId", courseId);
        }

    }

}
