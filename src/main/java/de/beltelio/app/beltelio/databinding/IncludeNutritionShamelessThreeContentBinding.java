/*
 * Gives typed access to the views of the include_nutrition_shameless_three_content layout, whose
 * root is a ConstraintLayout. Either inflate overload builds the view tree with LayoutInflater and
 * passes its root to bind. bind looks up every child by id in a fixed order and passes the results
 * to the private constructor. If any lookup returns null, bind throws a NullPointerException
 * naming that id, so every binding that exists has all its fields filled. The fields are final and
 * set once, and the class keeps no other state and never changes the views.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.ui.custom.BulletTextView;
import com.beltelio.presentation.common.DropDownTextView;
import com.beltelio.presentation.common.RoundedTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeNutritionShamelessThreeContentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot, which narrows the
     * ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field below is final and non-null once construction succeeds, because bind
     * refuses to build the object while any lookup is null. Apart from the bonus card and the
     * txtTwoPoints texts, the fields are grouped by the prefixes NoAlcohol, NoArtificial and
     * NoSugar. Each group has one ImageView, one DropDownTextView and one RoundedTextView, plus a
     * different number of TextViews and BulletTextViews.
     */
    @NonNull
    public final CardView cardBonus;

    @NonNull
    public final ImageView imgNoAlcohol;

    @NonNull
    public final ImageView imgNoArtificial;

    @NonNull
    public final ImageView imgNoSugar;

    /**
     * DropDownTextView and RoundedTextView come from com.beltelio.presentation.common and
     * BulletTextView from this app's ui.custom package. The layout must declare these classes, or
     * subclasses, under the matching ids, or the typed lookup in bind fails.
     */
    @NonNull
    public final DropDownTextView layoutNoAlcoholWhy;

    @NonNull
    public final DropDownTextView layoutNoArtificialWhy;

    @NonNull
    public final DropDownTextView layoutNoSugarWhy;

    @NonNull
    public final TextView txtBonusSubtitle;

    @NonNull
    public final TextView txtBonusTitle;

    @NonNull
    public final RoundedTextView txtNoAlcohol;

    @NonNull
    public final TextView txtNoAlcoholCaption;

    @NonNull
    public final TextView txtNoAlcoholHeader;

    @NonNull
    public final TextView txtNoAlcoholHeaderBetter;

    @NonNull
    public final BulletTextView txtNoAlcoholList;

    @NonNull
    public final BulletTextView txtNoAlcoholListBetter;

    @NonNull
    public final RoundedTextView txtNoArtificial;

    @NonNull
    public final BulletTextView txtNoArtificialBetterList;

    @NonNull
    public final TextView txtNoArtificialBetterTitle;

    @NonNull
    public final TextView txtNoArtificialCaption;

    @NonNull
    public final TextView txtNoArtificialHeader;

    @NonNull
    public final TextView txtNoArtificialHeaderBetter;

    @NonNull
    public final BulletTextView txtNoArtificialList;

    @NonNull
    public final TextView txtNoArtificialTitle;

    @NonNull
    public final RoundedTextView txtNoSugar;

    @NonNull
    public final TextView txtNoSugarBetter1Title;

    @NonNull
    public final TextView txtNoSugarBetter2Title;

    @NonNull
    public final TextView txtNoSugarBetter3Title;

    @NonNull
    public final TextView txtNoSugarCaption;

    @NonNull
    public final TextView txtNoSugarHeader;

    @NonNull
    public final TextView txtNoSugarHeaderBetter;

    @NonNull
    public final BulletTextView txtNoSugarList;

    @NonNull
    public final BulletTextView txtNoSugarList1Better;

    @NonNull
    public final BulletTextView txtNoSugarList2Better;

    @NonNull
    public final BulletTextView txtNoSugarList3Better;

    @NonNull
    public final TextView txtTwoPoints1;

    @NonNull
    public final TextView txtTwoPoints2;

    @NonNull
    public final TextView txtTwoPoints3;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Many parameters
     * share the type TextView or BulletTextView, so the compiler cannot catch two of them being
     * swapped. The argument order in bind must match this parameter list exactly.
     */
    private IncludeNutritionShamelessThreeContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardBonus, @NonNull ImageView imgNoAlcohol,
            @NonNull ImageView imgNoArtificial, @NonNull ImageView imgNoSugar,
            @NonNull DropDownTextView layoutNoAlcoholWhy,
            @NonNull DropDownTextView layoutNoArtificialWhy,
            @NonNull DropDownTextView layoutNoSugarWhy, @NonNull TextView txtBonusSubtitle,
            @NonNull TextView txtBonusTitle, @NonNull RoundedTextView txtNoAlcohol,
            @NonNull TextView txtNoAlcoholCaption, @NonNull TextView txtNoAlcoholHeader,
            @NonNull TextView txtNoAlcoholHeaderBetter, @NonNull BulletTextView txtNoAlcoholList,
            @NonNull BulletTextView txtNoAlcoholListBetter,
            @NonNull RoundedTextView txtNoArtificial,
            @NonNull BulletTextView txtNoArtificialBetterList,
            @NonNull TextView txtNoArtificialBetterTitle,
            @NonNull TextView txtNoArtificialCaption, @NonNull TextView txtNoArtificialHeader,
            @NonNull TextView txtNoArtificialHeaderBetter, @NonNull BulletTextView txtNoArtificialList,
            @NonNull TextView txtNoArtificialTitle, @NonNull RoundedTextView txtNoSugar,
            @NonNull TextView txtNoSugarBetter1Title, @NonNull TextView txtNoSugarBetter2Title,
            @NonNull TextView txtNoSugarBetter3Title, @NonNull TextView txtNoSugarCaption,
            @NonNull TextView txtNoSugarHeader, @NonNull TextView txtNoSugarHeaderBetter,
            @NonNull BulletTextView txtNoSugarList, @NonNull BulletTextView txtNoSugarList1Better,
            @NonNull BulletTextView txtNoSugarList2Better,
            @NonNull BulletTextView txtNoSugarList3Better, @NonNull TextView txtTwoPoints1,
            @NonNull TextView txtTwoPoints2, @NonNull TextView txtTwoPoints3) {
        // Stores the references without checks; the non-null guarantee rests entirely on bind
        // having filtered out nulls first.
        this.rootView = rootView;
        this.cardBonus = cardBonus;
        this.imgNoAlcohol = imgNoAlcohol;
        this.imgNoArtificial = imgNoArtificial;
        this.imgNoSugar = imgNoSugar;
        this.layoutNoAlcoholWhy = layoutNoAlcoholWhy;
        this.layoutNoArtificialWhy = layoutNoArtificialWhy;
        this.layoutNoSugarWhy = layoutNoSugarWhy;
        this.txtBonusSubtitle = txtBonusSubtitle;
        this.txtBonusTitle = txtBonusTitle;
        this.txtNoAlcohol = txtNoAlcohol;
        this.txtNoAlcoholCaption = txtNoAlcoholCaption;
        this.txtNoAlcoholHeader = txtNoAlcoholHeader;
        this.txtNoAlcoholHeaderBetter = txtNoAlcoholHeaderBetter;
        this.txtNoAlcoholList = txtNoAlcoholList;
        this.txtNoAlcoholListBetter = txtNoAlcoholListBetter;
        this.txtNoArtificial = txtNoArtificial;
        this.txtNoArtificialBetterList = txtNoArtificialBetterList;
        this.txtNoArtificialBetterTitle = txtNoArtificialBetterTitle;
        this.txtNoArtificialCaption = txtNoArtificialCaption;
        this.txtNoArtificialHeader = txtNoArtificialHeader;
        this.txtNoArtificialHeaderBetter = txtNoArtificialHeaderBetter;
        this.txtNoArtificialList = txtNoArtificialList;
        this.txtNoArtificialTitle = txtNoArtificialTitle;
        this.txtNoSugar = txtNoSugar;
        this.txtNoSugarBetter1Title = txtNoSugarBetter1Title;
        this.txtNoSugarBetter2Title = txtNoSugarBetter2Title;
        this.txtNoSugarBetter3Title = txtNoSugarBetter3Title;
        this.txtNoSugarCaption = txtNoSugarCaption;
        this.txtNoSugarHeader = txtNoSugarHeader;
        this.txtNoSugarHeaderBetter = txtNoSugarHeaderBetter;
        this.txtNoSugarList = txtNoSugarList;
        this.txtNoSugarList1Better = txtNoSugarList1Better;
        this.txtNoSugarList2Better = txtNoSugarList2Better;
        this.txtNoSugarList3Better = txtNoSugarList3Better;
        this.txtTwoPoints1 = txtTwoPoints1;
        this.txtTwoPoints2 = txtTwoPoints2;
        this.txtTwoPoints3 = txtTwoPoints3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call; it is the view to place in a container or
        // show.
        return rootView;
    }

    @NonNull
    public static IncludeNutritionShamelessThreeContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, so the
        // root's layout_ attributes from the XML are not applied. The root gets its parameters
        // only from the container it is later added to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNutritionShamelessThreeContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. The parent only
        // supplies layout parameters, and the returned view is the layout root rather than the
        // parent. Attaching, if requested, happens separately below.
        View root = inflater.inflate(R.layout.include_nutrition_shameless_three_content, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the inflated layout lacks any required id. When attachToParent was true,
        // the root has already been added to the parent by that point.
        return bind(root);
    }

    @NonNull
    public static IncludeNutritionShamelessThreeContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that, when a break fires, it names the view just
            // searched. For example, if cardBonus is found but imgNoAlcohol is not, the break at
            // the second check leaves id equal to R.id.imgNoAlcohol.
            id = R.id.cardBonus;
            // findChildViewById searches the descendants of rootView by id and returns null when
            // none matches. Its generic result is cast to the local's type on assignment, so a
            // view of another class under this id throws ClassCastException here instead of
            // reaching the null check.
            CardView cardBonus = ViewBindings.findChildViewById(rootView, id);
            if (cardBonus == null) {
                break missingId;
            }

            // Lookups run in the same order as the fields are declared, so when several views are
            // missing only the first one in that order is reported.
            id = R.id.imgNoAlcohol;
            ImageView imgNoAlcohol = ViewBindings.findChildViewById(rootView, id);
            if (imgNoAlcohol == null) {
                break missingId;
            }

            id = R.id.imgNoArtificial;
            ImageView imgNoArtificial = ViewBindings.findChildViewById(rootView, id);
            if (imgNoArtificial == null) {
                break missingId;
            }

            id = R.id.imgNoSugar;
            ImageView imgNoSugar = ViewBindings.findChildViewById(rootView, id);
            if (imgNoSugar == null) {
                break missingId;
            }

            // The three DropDownTextView lookups are required like all others here, so a layout
            // without any one of these ids cannot be bound by this class.
            id = R.id.layoutNoAlcoholWhy;
            DropDownTextView layoutNoAlcoholWhy = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAlcoholWhy == null) {
                break missingId;
            }

            id = R.id.layoutNoArtificialWhy;
            DropDownTextView layoutNoArtificialWhy = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoArtificialWhy == null) {
                break missingId;
            }

            id = R.id.layoutNoSugarWhy;
            DropDownTextView layoutNoSugarWhy = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoSugarWhy == null) {
                break missingId;
            }

            id = R.id.txtBonusSubtitle;
            TextView txtBonusSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtBonusSubtitle == null) {
                break missingId;
            }

            id = R.id.txtBonusTitle;
            TextView txtBonusTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtBonusTitle == null) {
                break missingId;
            }

            id = R.id.txtNoAlcohol;
            RoundedTextView txtNoAlcohol = ViewBindings.findChildViewById(rootView, id);
            if (txtNoAlcohol == null) {
                break missingId;
            }

            id = R.id.txtNoAlcoholCaption;
            TextView txtNoAlcoholCaption = ViewBindings.findChildViewById(rootView, id);
            if (txtNoAlcoholCaption == null) {
                break missingId;
            }

            id = R.id.txtNoAlcoholHeader;
            TextView txtNoAlcoholHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtNoAlcoholHeader == null) {
                break missingId;
            }

            id = R.id.txtNoAlcoholHeaderBetter;
            TextView txtNoAlcoholHeaderBetter = ViewBindings.findChildViewById(rootView, id);
            if (txtNoAlcoholHeaderBetter == null) {
                break missingId;
            }

            // The layout must declare BulletTextView, or a subclass, under this id and under each
            // other list id; a plain TextView there fails the typed assignment.
            id = R.id.txtNoAlcoholList;
            BulletTextView txtNoAlcoholList = ViewBindings.findChildViewById(rootView, id);
            if (txtNoAlcoholList == null) {
                break missingId;
            }

            id = R.id.txtNoAlcoholListBetter;
            BulletTextView txtNoAlcoholListBetter = ViewBindings.findChildViewById(rootView, id);
            if (txtNoAlcoholListBetter == null) {
                break missingId;
            }

            id = R.id.txtNoArtificial;
            RoundedTextView txtNoArtificial = ViewBindings.findChildViewById(rootView, id);
            if (txtNoArtificial == null) {
                break missingId;
            }

            id = R.id.txtNoArtificialBetterList;
            BulletTextView txtNoArtificialBetterList = ViewBindings.findChildViewById(rootView, id);
            if (txtNoArtificialBetterList == null) {
                break missingId;
            }

            id = R.id.txtNoArtificialBetterTitle;
            TextView txtNoArtificialBetterTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtNoArtificialBetterTitle == null) {
                break missingId;
            }

            id = R.id.txtNoArtificialCaption;
            TextView txtNoArtificialCaption = ViewBindings.findChildViewById(rootView, id);
            if (txtNoArtificialCaption == null) {
                break missingId;
            }

            id = R.id.txtNoArtificialHeader;
            TextView txtNoArtificialHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtNoArtificialHeader == null) {
                break missingId;
            }

            id = R.id.txtNoArtificialHeaderBetter;
            TextView txtNoArtificialHeaderBetter = ViewBindings.findChildViewById(rootView, id);
            if (txtNoArtificialHeaderBetter == null) {
                break missingId;
            }

            id = R.id.txtNoArtificialList;
            BulletTextView txtNoArtificialList = ViewBindings.findChildViewById(rootView, id);
            if (txtNoArtificialList == null) {
                break missingId;
            }

            id = R.id.txtNoArtificialTitle;
            TextView txtNoArtificialTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtNoArtificialTitle == null) {
                break missingId;
            }

            id = R.id.txtNoSugar;
            RoundedTextView txtNoSugar = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugar == null) {
                break missingId;
            }

            id = R.id.txtNoSugarBetter1Title;
            TextView txtNoSugarBetter1Title = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarBetter1Title == null) {
                break missingId;
            }

            id = R.id.txtNoSugarBetter2Title;
            TextView txtNoSugarBetter2Title = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarBetter2Title == null) {
                break missingId;
            }

            id = R.id.txtNoSugarBetter3Title;
            TextView txtNoSugarBetter3Title = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarBetter3Title == null) {
                break missingId;
            }

            id = R.id.txtNoSugarCaption;
            TextView txtNoSugarCaption = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarCaption == null) {
                break missingId;
            }

            id = R.id.txtNoSugarHeader;
            TextView txtNoSugarHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarHeader == null) {
                break missingId;
            }

            id = R.id.txtNoSugarHeaderBetter;
            TextView txtNoSugarHeaderBetter = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarHeaderBetter == null) {
                break missingId;
            }

            id = R.id.txtNoSugarList;
            BulletTextView txtNoSugarList = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarList == null) {
                break missingId;
            }

            id = R.id.txtNoSugarList1Better;
            BulletTextView txtNoSugarList1Better = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarList1Better == null) {
                break missingId;
            }

            id = R.id.txtNoSugarList2Better;
            BulletTextView txtNoSugarList2Better = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarList2Better == null) {
                break missingId;
            }

            id = R.id.txtNoSugarList3Better;
            BulletTextView txtNoSugarList3Better = ViewBindings.findChildViewById(rootView, id);
            if (txtNoSugarList3Better == null) {
                break missingId;
            }

            id = R.id.txtTwoPoints1;
            TextView txtTwoPoints1 = ViewBindings.findChildViewById(rootView, id);
            if (txtTwoPoints1 == null) {
                break missingId;
            }

            id = R.id.txtTwoPoints2;
            TextView txtTwoPoints2 = ViewBindings.findChildViewById(rootView, id);
            if (txtTwoPoints2 == null) {
                break missingId;
            }

            // This is the last required lookup; passing this check means all thirty-seven child
            // views were found.
            id = R.id.txtTwoPoints3;
            TextView txtTwoPoints3 = ViewBindings.findChildViewById(rootView, id);
            if (txtTwoPoints3 == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException after all lookups have passed. The arguments are positional and
            // must follow the constructor's parameter order.
            return new IncludeNutritionShamelessThreeContentBinding((ConstraintLayout) rootView,
                    cardBonus, imgNoAlcohol, imgNoArtificial, imgNoSugar, layoutNoAlcoholWhy,
                    layoutNoArtificialWhy, layoutNoSugarWhy, txtBonusSubtitle, txtBonusTitle,
                    txtNoAlcohol, txtNoAlcoholCaption, txtNoAlcoholHeader, txtNoAlcoholHeaderBetter,
                    txtNoAlcoholList, txtNoAlcoholListBetter, txtNoArtificial,
                    txtNoArtificialBetterList, txtNoArtificialBetterTitle, txtNoArtificialCaption,
                    txtNoArtificialHeader, txtNoArtificialHeaderBetter, txtNoArtificialList,
                    txtNoArtificialTitle, txtNoSugar, txtNoSugarBetter1Title,
                    txtNoSugarBetter2Title, txtNoSugarBetter3Title, txtNoSugarCaption,
                    txtNoSugarHeader, txtNoSugarHeaderBetter, txtNoSugarList, txtNoSugarList1Better,
                    txtNoSugarList2Better, txtNoSugarList3Better, txtTwoPoints1, txtTwoPoints2, txtTwoPoints3);
        }
        // Reached only through a break, so id still holds the failed lookup. getResourceName
        // returns the full "package:type/entry" form, for example
        // "de.beltelio.app.beltelio:id/txtBonusTitle". It throws Resources.NotFoundException if the
        // id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, for example "Missing required view with
        // ID: de.beltelio.app.beltelio:id/imgNoAlcohol" when imgNoAlcohol is the first absent
        // view. Callers that want to recover from a layout mismatch must catch
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
