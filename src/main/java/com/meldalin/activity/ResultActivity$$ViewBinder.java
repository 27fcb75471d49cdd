/*
 * Connects ResultActivity to its inflated layout. bind looks up each required view by resource id
 * through the ButterKnife finder, casts it to the type of the matching field and stores it
 * straight into the target. unbind sets those same fields back to null. The back image, the
 * play-again text and the share text are each looked up once, stored, and then given a debouncing
 * click listener that forwards to target.onViewClicked. Because the target's view fields are
 * written directly from here, they must stay non-private and in this package.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;
import com.meldalin.ui.Star;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed on T so the same binding code fills the fields of ResultActivity or of any class extending
 * it; ButterKnife.bind(this) in ResultActivity.initView finds this binder through the $$ViewBinder
 * name suffix.
 */
public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the found view for ids that need both a field and a listener, so the listener goes
        // on exactly the view that was cast into the field.
        View view;
        // The description string only matters when the id is absent from the layout: the finder
        // then reports it, naming both the field and the handler that depend on this view.
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        // DebouncingOnClickListener drops taps that land before the first one is processed, so a
        // quick double tap on back calls onViewClicked once rather than finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same handler, which tells the views apart by the id
                // of p0.
                target.onViewClicked(p0);
            }
        });
        // Views that need only a field use the one-expression form: find by id, cast to the
        // field's declared type, assign.
        target.textRimind = finder.castView(finder.findRequiredView(source, R.id.remind, "field 'textRimind'"), R.id.remind, "field 'textRimind'");
        target.relativeTitle = finder.castView(finder.findRequiredView(source, R.id.relative_title, "field 'relativeTitle'"), R.id.relative_title, "field 'relativeTitle'");
        target.imageOne = finder.castView(finder.findRequiredView(source, R.id.image_one, "field 'imageOne'"), R.id.image_one, "field 'imageOne'");
        target.imageUserone = finder.castView(finder.findRequiredView(source, R.id.image_userone, "field 'imageUserone'"), R.id.image_userone, "field 'imageUserone'");
        target.useroneName = finder.castView(finder.findRequiredView(source, R.id.userone_name, "field 'useroneName'"), R.id.userone_name, "field 'useroneName'");
        target.useroneGrade = finder.castView(finder.findRequiredView(source, R.id.userone_grade, "field 'useroneGrade'"), R.id.userone_grade, "field 'useroneGrade'");
        target.relativeResultOneFont = finder.castView(finder.findRequiredView(source, R.id.relative_result_one_font, "field 'relativeResultOneFont'"), R.id.relative_result_one_font, "field 'relativeResultOneFont'");
        target.remindUserone = finder.castView(finder.findRequiredView(source, R.id.remind_userone, "field 'remindUserone'"), R.id.remind_userone, "field 'remindUserone'");
        target.bgUserone = finder.castView(finder.findRequiredView(source, R.id.bg_userone, "field 'bgUserone'"), R.id.bg_userone, "field 'bgUserone'");
        target.imageTwo = finder.castView(finder.findRequiredView(source, R.id.image_two, "field 'imageTwo'"), R.id.image_two, "field 'imageTwo'");
        target.imageUsertwo = finder.castView(finder.findRequiredView(source, R.id.image_usertwo, "field 'imageUsertwo'"), R.id.image_usertwo, "field 'imageUsertwo'");
        target.usertwoName = finder.castView(finder.findRequiredView(source, R.id.usertwo_name, "field 'usertwoName'"), R.id.usertwo_name, "field 'usertwoName'");
        target.usertwoGrade = finder.castView(finder.findRequiredView(source, R.id.usertwo_grade, "field 'usertwoGrade'"), R.id.usertwo_grade, "field 'usertwoGrade'");
        target.remindUsertwo = finder.castView(finder.findRequiredView(source, R.id.remind_usertwo, "field 'remindUsertwo'"), R.id.remind_usertwo, "field 'remindUsertwo'");
        target.bgUsertwo = finder.castView(finder.findRequiredView(source, R.id.bg_usertwo, "field 'bgUsertwo'"), R.id.bg_usertwo, "field 'bgUsertwo'");
        target.vs = finder.castView(finder.findRequiredView(source, R.id.vs, "field 'vs'"), R.id.vs, "field 'vs'");
        target.imageGuang = finder.castView(finder.findRequiredView(source, R.id.image_guang, "field 'imageGuang'"), R.id.image_guang, "field 'imageGuang'");
        target.imageWin = finder.castView(finder.findRequiredView(source, R.id.image_win, "field 'imageWin'"), R.id.image_win, "field 'imageWin'");
        target.imagePingju = finder.castView(finder.findRequiredView(source, R.id.image_pingju, "field 'imagePingju'"), R.id.image_pingju, "field 'imagePingju'");
        target.imageLose = finder.castView(finder.findRequiredView(source, R.id.image_lose, "field 'imageLose'"), R.id.image_lose, "field 'imageLose'");
        target.beatPeople = finder.castView(finder.findRequiredView(source, R.id.beat_people, "field 'beatPeople'"), R.id.beat_people, "field 'beatPeople'");
        target.breadValue = finder.castView(finder.findRequiredView(source, R.id.bread_value, "field 'breadValue'"), R.id.bread_value, "field 'breadValue'");
        target.textGrade = finder.castView(finder.findRequiredView(source, R.id.text_grade, "field 'textGrade'"), R.id.text_grade, "field 'textGrade'");
        // Cast to the custom Star view, which initData later drives through setMark.
        target.star = finder.castView(finder.findRequiredView(source, R.id.star, "field 'star'"), R.id.star, "field 'star'");
        target.head2 = finder.castView(finder.findRequiredView(source, R.id.head2, "field 'head2'"), R.id.head2, "field 'head2'");
        view = finder.findRequiredView(source, R.id.text_again, "field 'textAgain' and method 'onViewClicked'");
        target.textAgain = finder.castView(view, R.id.text_again, "field 'textAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ResultActivity also subscribes RxView.clicks on this view. A View keeps a single
        // OnClickListener, so whichever is set last handles taps, and onViewClicked has no case
        // for this id.
        view = finder.findRequiredView(source, R.id.text_share, "field 'textShare' and method 'onViewClicked'");
        target.textShare = finder.castView(view, R.id.text_share, "field 'textShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.beat_back = finder.castView(finder.findRequiredView(source, R.id.beat_back, "field 'beat_back'"), R.id.beat_back, "field 'beat_back'");
        target.linear = finder.castView(finder.findRequiredView(source, R.id.linear, "field 'linear'"), R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field assigned in bind, in the same order, so the activity no longer holds
        // view references; touching these fields after unbind throws NullPointerException.
        target.imageBack = null;
        target.textRimind = null;
        target.relativeTitle = null;
        target.imageOne = null;
        target.imageUserone = null;
        target.useroneName = null;
        target.useroneGrade = null;
        target.relativeResultOneFont = null;
        target.remindUserone = null;
        target.bgUserone = null;
        target.imageTwo = null;
        target.imageUsertwo = null;
        target.usertwoName = null;
        target.usertwoGrade = null;
        target.remindUsertwo = null;
        target.bgUsertwo = null;
        target.vs = null;
        target.imageGuang = null;
        target.imageWin = null;
        target.imagePingju = null;
        target.imageLose = null;
        target.beatPeople = null;
        target.breadValue = null;
        target.textGrade = null;
        target.star = null;
        target.head2 = null;
        target.textAgain = null;
        target.textShare = null;
        target.beat_back = null;
        target.linear = null;
    }
}
