/*
 * Wires a CircleInfo screen's views to its fields and its click handling. bind looks up each view
 * id in source through the finder, casts it to the field's type and stores it on target. Clickable
 * rows also get a debouncing listener that passes the clicked View to target.onClick. unbind sets
 * the same fields back to null, so the two methods must cover the same set of fields for no view
 * reference to survive an unbind.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

/**
 * The bound T extends CircleInfo lets this binder serve CircleInfo or a subclass while writing its
 * fields directly, so none of the fields assigned here can be private.
 */
public class CircleInfo$$ViewBinder<T extends CircleInfo> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails as soon as an id is not found in source, and castView fails
     * when the found view is not of the field's type. The quoted text names the field, and for
     * click rows also the method, in that failure. Because bind stops at the first failure, the
     * fields after it stay unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        // One local is reused for every clickable view, so the View stored on the field is the
        // same object that receives the listener.
        View view;
        // The description names both the field and onClick, so a failed lookup points at the field
        // and at the handler that needed this view.
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onClick'");
        target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
        // DebouncingOnClickListener shares one enabled flag across all its instances. After a
        // click is handled, it drops further clicks on this view, or on any other view using the
        // class, until a re-enable posted to the main thread runs. Two quick taps on different
        // rows here therefore produce a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click handler here calls the same target.onClick with the clicked view, so
                // onClick has to tell the rows apart from that view, for example by its id.
                target.onClick(p0);
            }
        });
        // Image and text views next to a clickable row are bound as plain fields with no listener.
        // Only ids whose description mentions method 'onClick' receive one.
        target.circleNameImg = finder.castView(finder.findRequiredView(source, R.id.circle_name_img, "field 'circleNameImg'"), R.id.circle_name_img, "field 'circleNameImg'");
        target.circleName = finder.castView(finder.findRequiredView(source, R.id.circle_name, "field 'circleName'"), R.id.circle_name, "field 'circleName'");
        view = finder.findRequiredView(source, R.id.click_circle_name, "field 'clickCircleName' and method 'onClick'");
        target.clickCircleName = finder.castView(view, R.id.click_circle_name, "field 'clickCircleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.circleAddressImg = finder.castView(finder.findRequiredView(source, R.id.circle_address_img, "field 'circleAddressImg'"), R.id.circle_address_img, "field 'circleAddressImg'");
        target.circleAddress = finder.castView(finder.findRequiredView(source, R.id.circle_address, "field 'circleAddress'"), R.id.circle_address, "field 'circleAddress'");
        view = finder.findRequiredView(source, R.id.click_circle_address, "field 'clickCircleAddress' and method 'onClick'");
        target.clickCircleAddress = finder.castView(view, R.id.click_circle_address, "field 'clickCircleAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The number row has only a text field and its clickable view, with no image field, unlike
        // the name, address, member and introduce rows.
        target.circleNumber = finder.castView(finder.findRequiredView(source, R.id.circle_number, "field 'circleNumber'"), R.id.circle_number, "field 'circleNumber'");
        view = finder.findRequiredView(source, R.id.click_circle_number, "field 'clickCircleNumber' and method 'onClick'");
        target.clickCircleNumber = finder.castView(view, R.id.click_circle_number, "field 'clickCircleNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Here the text field is bound before its image, the reverse of the name and address rows.
        // The order only decides which fields stay unset if a lookup fails.
        target.circleMember = finder.castView(finder.findRequiredView(source, R.id.circle_member, "field 'circleMember'"), R.id.circle_member, "field 'circleMember'");
        target.circleMemberImg = finder.castView(finder.findRequiredView(source, R.id.circle_member_img, "field 'circleMemberImg'"), R.id.circle_member_img, "field 'circleMemberImg'");
        view = finder.findRequiredView(source, R.id.click_circle_member, "field 'clickCircleMember' and method 'onClick'");
        target.clickCircleMember = finder.castView(view, R.id.click_circle_member, "field 'clickCircleMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.circleIntroduceImg = finder.castView(finder.findRequiredView(source, R.id.circle_introduce_img, "field 'circleIntroduceImg'"), R.id.circle_introduce_img, "field 'circleIntroduceImg'");
        target.circleIntroduceContent = finder.castView(finder.findRequiredView(source, R.id.circle_introduce_content, "field 'circleIntroduceContent'"), R.id.circle_introduce_content, "field 'circleIntroduceContent'");
        view = finder.findRequiredView(source, R.id.click_circle_introduce, "field 'clickCircleIntroduce' and method 'onClick'");
        target.clickCircleIntroduce = finder.castView(view, R.id.click_circle_introduce, "field 'clickCircleIntroduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add-circle row keeps only its clickable view, with no companion image or text field;
        // the clear-message row below does the same.
        view = finder.findRequiredView(source, R.id.click_circle_addcircle, "field 'clickCircleAddcircle' and method 'onClick'");
        target.clickCircleAddcircle = finder.castView(view, R.id.click_circle_addcircle, "field 'clickCircleAddcircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The manage row's image is bound without a listener; only clickCircleManage itself
        // forwards clicks.
        target.clickCircleManageImg = finder.castView(finder.findRequiredView(source, R.id.click_circle_manage_img, "field 'clickCircleManageImg'"), R.id.click_circle_manage_img, "field 'clickCircleManageImg'");
        view = finder.findRequiredView(source, R.id.click_circle_manage, "field 'clickCircleManage' and method 'onClick'");
        target.clickCircleManage = finder.castView(view, R.id.click_circle_manage, "field 'clickCircleManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.click_clear_message, "field 'clickClearMessage' and method 'onClick'");
        target.clickClearMessage = finder.castView(view, R.id.click_clear_message, "field 'clickClearMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view with id go follows the same find, store and listen pattern as the rows above.
        view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
        target.go = finder.castView(view, R.id.go, "field 'go'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // circle_operation is cast to its field's type, but the two line fields after it skip
        // castView and store the found View as is. Those fields must therefore be declared with a
        // type that accepts a plain View.
        target.circle_operation = finder.castView(finder.findRequiredView(source, R.id.circle_operation, "field 'circle_operation'"), R.id.circle_operation, "field 'circle_operation'");
        target.click_circle_manage_line = finder.findRequiredView(source, R.id.click_circle_manage_line, "field 'click_circle_manage_line'");
        target.circle_operation_line = finder.findRequiredView(source, R.id.circle_operation_line, "field 'circle_operation_line'");
        // The id here is spelled click_circle_Addmembers while the field is clickCircleAddmembers,
        // so the two are paired by this line and not by matching spelling.
        view = finder.findRequiredView(source, R.id.click_circle_Addmembers, "field 'clickCircleAddmembers' and method 'onClick'");
        target.clickCircleAddmembers = finder.castView(view, R.id.click_circle_Addmembers, "field 'clickCircleAddmembers'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Slots 2 to 6 each bind an image, a name and a clickable row. Slot 1 is bound at the end
        // with only an image and a name, and has no clickable row.
        target.circleImage2Members = finder.castView(finder.findRequiredView(source, R.id.circle_image2_members, "field 'circleImage2Members'"), R.id.circle_image2_members, "field 'circleImage2Members'");
        target.circle2Name = finder.castView(finder.findRequiredView(source, R.id.circle2_name, "field 'circle2Name'"), R.id.circle2_name, "field 'circle2Name'");
        view = finder.findRequiredView(source, R.id.click_circle2_members, "field 'clickCircle2Members' and method 'onClick'");
        target.clickCircle2Members = finder.castView(view, R.id.click_circle2_members, "field 'clickCircle2Members'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.circleImage3Members = finder.castView(finder.findRequiredView(source, R.id.circle_image3_members, "field 'circleImage3Members'"), R.id.circle_image3_members, "field 'circleImage3Members'");
        target.circle3Name = finder.castView(finder.findRequiredView(source, R.id.circle3_name, "field 'circle3Name'"), R.id.circle3_name, "field 'circle3Name'");
        view = finder.findRequiredView(source, R.id.click_circle3_members, "field 'clickCircle3Members' and method 'onClick'");
        target.clickCircle3Members = finder.castView(view, R.id.click_circle3_members, "field 'clickCircle3Members'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.circleImage4Members = finder.castView(finder.findRequiredView(source, R.id.circle_image4_members, "field 'circleImage4Members'"), R.id.circle_image4_members, "field 'circleImage4Members'");
        target.circle4Name = finder.castView(finder.findRequiredView(source, R.id.circle4_name, "field 'circle4Name'"), R.id.circle4_name, "field 'circle4Name'");
        view = finder.findRequiredView(source, R.id.click_circle4_members, "field 'clickCircle4Members' and method 'onClick'");
        target.clickCircle4Members = finder.castView(view, R.id.click_circle4_members, "field 'clickCircle4Members'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.circleImage5Members = finder.castView(finder.findRequiredView(source, R.id.circle_image5_members, "field 'circleImage5Members'"), R.id.circle_image5_members, "field 'circleImage5Members'");
        target.circle5Name = finder.castView(finder.findRequiredView(source, R.id.circle5_name, "field 'circle5Name'"), R.id.circle5_name, "field 'circle5Name'");
        view = finder.findRequiredView(source, R.id.click_circle5_members, "field 'clickCircle5Members' and method 'onClick'");
        target.clickCircle5Members = finder.castView(view, R.id.click_circle5_members, "field 'clickCircle5Members'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.circleImage6Members = finder.castView(finder.findRequiredView(source, R.id.circle_image6_members, "field 'circleImage6Members'"), R.id.circle_image6_members, "field 'circleImage6Members'");
        target.circle6Name = finder.castView(finder.findRequiredView(source, R.id.circle6_name, "field 'circle6Name'"), R.id.circle6_name, "field 'circle6Name'");
        view = finder.findRequiredView(source, R.id.click_circle6_members, "field 'clickCircle6Members' and method 'onClick'");
        target.clickCircle6Members = finder.castView(view, R.id.click_circle6_members, "field 'clickCircle6Members'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The six circleImageN_NMembers fields are bound without names or listeners, separately
        // from the circleImageNMembers fields of the per-slot rows above.
        target.circleImage1_1Members = finder.castView(finder.findRequiredView(source, R.id.circle_image1_1_members, "field 'circleImage1_1Members'"), R.id.circle_image1_1_members, "field 'circleImage1_1Members'");
        target.circleImage2_2Members = finder.castView(finder.findRequiredView(source, R.id.circle_image2_2_members, "field 'circleImage2_2Members'"), R.id.circle_image2_2_members, "field 'circleImage2_2Members'");
        target.circleImage3_3Members = finder.castView(finder.findRequiredView(source, R.id.circle_image3_3_members, "field 'circleImage3_3Members'"), R.id.circle_image3_3_members, "field 'circleImage3_3Members'");
        target.circleImage4_4Members = finder.castView(finder.findRequiredView(source, R.id.circle_image4_4_members, "field 'circleImage4_4Members'"), R.id.circle_image4_4_members, "field 'circleImage4_4Members'");
        target.circleImage5_5Members = finder.castView(finder.findRequiredView(source, R.id.circle_image5_5_members, "field 'circleImage5_5Members'"), R.id.circle_image5_5_members, "field 'circleImage5_5Members'");
        target.circleImage6_6Members = finder.castView(finder.findRequiredView(source, R.id.circle_image6_6_members, "field 'circleImage6_6Members'"), R.id.circle_image6_6_members, "field 'circleImage6_6Members'");
        // The slot 1 image and name come last, after the N_N images, so a missing slot 1 id is
        // reported only after every other lookup has succeeded.
        target.circleImage1Members = finder.castView(finder.findRequiredView(source, R.id.circle_image1_members, "field 'circleImage1Members'"), R.id.circle_image1_members, "field 'circleImage1Members'");
        target.circle1Name = finder.castView(finder.findRequiredView(source, R.id.circle1_name, "field 'circle1Name'"), R.id.circle1_name, "field 'circle1Name'");
    }

    /**
     * unbind clears exactly the fields that bind assigns, in the same order. It does not remove
     * the click listeners, which stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        // A click that still reaches target.onClick after this runs will find these fields null.
        target.toolBar = null;
        target.headImage = null;
        target.circleNameImg = null;
        target.circleName = null;
        target.clickCircleName = null;
        target.circleAddressImg = null;
        target.circleAddress = null;
        target.clickCircleAddress = null;
        target.circleNumber = null;
        target.clickCircleNumber = null;
        target.circleMember = null;
        target.circleMemberImg = null;
        target.clickCircleMember = null;
        target.circleIntroduceImg = null;
        target.circleIntroduceContent = null;
        target.clickCircleIntroduce = null;
        target.clickCircleAddcircle = null;
        target.clickCircleManageImg = null;
        target.clickCircleManage = null;
        target.clickClearMessage = null;
        target.go = null;
        target.circle_operation = null;
        target.click_circle_manage_line = null;
        target.circle_operation_line = null;
        target.clickCircleAddmembers = null;
        target.circleImage2Members = null;
        target.circle2Name = null;
        target.clickCircle2Members = null;
        target.circleImage3Members = null;
        target.circle3Name = null;
        target.clickCircle3Members = null;
        target.circleImage4Members = null;
        target.circle4Name = null;
        target.clickCircle4Members = null;
        target.circleImage5Members = null;
        target.circle5Name = null;
        target.clickCircle5Members = null;
        target.circleImage6Members = null;
        target.circle6Name = null;
        target.clickCircle6Members = null;
        target.circleImage1_1Members = null;
        target.circleImage2_2Members = null;
        target.circleImage3_3Members = null;
        target.circleImage4_4Members = null;
        target.circleImage5_5Members = null;
        target.circleImage6_6Members = null;
        target.circleImage1Members = null;
        // Any field added to bind needs a matching null here, or the target keeps that view after
        // unbinding.
        target.circle1Name = null;
    }
}
