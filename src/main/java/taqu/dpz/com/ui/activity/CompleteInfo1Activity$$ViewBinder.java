/*
 * Fills the nine view fields of the first profile-completion screen (toolbar, next button,
 * birth-date row and gender radio controls) by looking each one up by resource id and casting it.
 * Unbind then nulls the same nine fields. Both methods must list the same set of fields.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class CompleteInfo1Activity$$ViewBinder<T extends taqu.dpz.com.ui.activity.CompleteInfo1Activity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object obj)
    {
        // findRequiredView throws with the field description if the id is missing from the layout,
        // and castView throws on a type mismatch, so a broken layout fails at bind time.
        target.mTvToolbarTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'"), R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mToolbar = (Toolbar)finder.castView((View)finder.findRequiredView(obj, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mBtnCompleteinfoNext = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.btn_completeinfo_next, "field 'mBtnCompleteinfoNext'"), R.id.btn_completeinfo_next, "field 'mBtnCompleteinfoNext'");
        target.tvCompleteinfoBirth = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_completeinfo_birth, "field 'tvCompleteinfoBirth'"), R.id.tv_completeinfo_birth, "field 'tvCompleteinfoBirth'");
        target.llCompleteInfoBirth = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_complete_info_birth, "field 'llCompleteInfoBirth'"), R.id.ll_complete_info_birth, "field 'llCompleteInfoBirth'");
        // The two radio buttons and their group are bound separately; the activity reads gender
        // from the group's checked id rather than from these buttons.
        target.rbtnCompleteGenderMale = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.rbtn_complete_gender_male, "field 'rbtnCompleteGenderMale'"), R.id.rbtn_complete_gender_male, "field 'rbtnCompleteGenderMale'");
        target.rbtnCompleteGenderFemale = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.rbtn_complete_gender_female, "field 'rbtnCompleteGenderFemale'"), R.id.rbtn_complete_gender_female, "field 'rbtnCompleteGenderFemale'");
        target.rgCompleteGender = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.rg_complete_gender, "field 'rgCompleteGender'"), R.id.rg_complete_gender, "field 'rgCompleteGender'");
        // The gender row is bound so the activity can register itself as its click listener; the
        // activity does nothing specific for that row.
        target.llCompleteInfoGender = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_complete_info_gender, "field 'llCompleteInfoGender'"), R.id.ll_complete_info_gender, "field 'llCompleteInfoGender'");
    }

    @Override
    public void unbind(T t)
    {
        // Clearing each field lets the activity release its views once unbound; a field added to
        // bind needs a matching line here.
        t.mTvToolbarTitle = null;
        t.mToolbar = null;
        t.mBtnCompleteinfoNext = null;
        t.tvCompleteinfoBirth = null;
        t.llCompleteInfoBirth = null;
        t.rbtnCompleteGenderMale = null;
        t.rbtnCompleteGenderFemale = null;
        t.rgCompleteGender = null;
        t.llCompleteInfoGender = null;
    }
}
