/*
 * Rating-change callback that stores the new star count on the activity and switches which review
 * sections are visible for it.
 */
package com.bellabex.view;

import android.view.View;

import com.bao.android_custom_ratingbarview.b_2;

class ReviewRatingListener implements b_2 {
    final ReviewTransactionActivity activity;

    ReviewRatingListener(ReviewTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object object, int rating) {
        activity.rating = rating;
        // A rating of 0 shows tagsGroup and hides both levelGroup and the comment group.
        if (rating < 1) {
            activity.tagsGroup.setVisibility(View.VISIBLE);
            activity.levelGroup.setVisibility(View.GONE);
            activity.appraiseGroup.setVisibility(View.GONE);
        } else if (rating <= 3) {
            activity.tagsGroup.setVisibility(View.GONE);
            activity.levelGroup.setVisibility(View.VISIBLE);
            activity.decsAdapter.notifyDataSetChanged();
            activity.appraiseGroup.setVisibility(View.VISIBLE);
        } else {
            // Ratings of 4 and above show tagsGroup together with the comment group.
            activity.tagsGroup.setVisibility(View.VISIBLE);
            activity.levelGroup.setVisibility(View.GONE);
            activity.appraiseGroup.setVisibility(View.VISIBLE);
        }
    }
}
