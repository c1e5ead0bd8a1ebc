package de.beltelio.app.beltelio.ui.base;

/**
 * Fragments could implement CustomBackAction if they forward the back button action to a subfragment
 * or the have not the possibility to implement Activity.onBackPressed.
 * normal fragment back action:
 * - if fragments are backstacked (android fragmentActivity.getSupportFragmentManager().addToBackStack(fragment) )
 * custom action:
 * - you need to add the fragment to custom backstack: custom-fragmentBackstack = fragment manager.
 * - Now if you add/remove fragments from your customFragmentManager, the backstack is only filled there.
 * - If you call onBackPressed, the top fragment from the customFragmentManager is called.
 * - Fragments without a backstack can use removeCustomOnBackPressAction to delete them self from the backstack
 */
public interface CustomBackAction {
    /**
     * Can also be used if the backAction should not be interrupted
     * (e.g. if you add a yes-no question to the back button action)
     * Then return false and call the onBackPressed-action later
     *
     * @return false if the back action is done, else return true
     */
    boolean onCustomBackAction();
}
