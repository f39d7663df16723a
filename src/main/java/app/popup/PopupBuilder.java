/*
 * Builds and shows an anchored popup dialog that hosts a content fragment, and offers static
 * helpers to close or query popups by fragment tag. create removes any fragment under the
 * "popup_fragment" tag, converts positive sizes from dp to pixels and configures the injected
 * PopupDialogFragment; the chained setters adjust that fragment, and show adds it under the
 * builder's tag. In the dialog fragment, onCreateView caches the header, footer and content views
 * and onActivityCreated adds the content fragment as a child. onStart defers updateLayout until
 * the first layout pass, and the dialog's dispatchTouchEvent sorts taps into anchor, content or
 * outside. A static map of listeners keyed by tag is read by show and cleared by the dismiss
 * helpers.
 */
package app.popup;

import app.util2.ViewUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.torlatra.app.App;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringResources;
import com.torlatra.app.TvLogger;
import com.torlatra.app.ViewIds;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;

public class PopupBuilder {

    /**
     * Always refers to this builder; every setter returns it so calls can be chained.
     */
    private final PopupBuilder self;
    /**
     * Set by the component injection in the constructor, so every builder starts with a fresh
     * dialog fragment that create configures and show adds to the activity.
     */
    @Inject PopupDialogFragment popupFragment;

    private final FragmentActivity activity;
    /**
     * Content to display inside the popup; it is handed to the dialog fragment once in buildPopup
     * and again in show when it is not null.
     */
    private final Fragment fragment;
    /**
     * Used only as the log tag for the popup's trace and warning messages.
     */
    private static final String POPUP_FRAGMENT_CLASS = "com.torlatra.app.ui.widgets.popupfragment.PopupFragment";
    /**
     * Fragment tag under which show adds the popup, replaces an older one and looks up a listener;
     * set through setTag.
     */
    private String tag;
    /**
     * Listeners keyed by popup tag, shared by all builders; keys are held weakly, show attaches
     * the entry for its tag, and dismissAndRemove drops it unless told to keep it.
     */
    private static final Map<String, PopupListener> listeners = new WeakHashMap<>();

    /**
     * Injection must run here, before buildPopup touches popupFragment, or that field would still
     * be null.
     */
    private PopupBuilder(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.self = this;

        App.getInstance(activity).getComponent().inject(this);
    }

    public static PopupBuilder create(FragmentActivity activity, Fragment fragment) {
        // WRAP_CONTENT is negative, so buildPopup leaves both sizes unconverted and the popup
        // wraps its content.
        return buildPopup(activity, fragment, null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static PopupBuilder buildPopup(FragmentActivity activity, Fragment fragment, View anchor, int width, int height) {
        // Any popup under the default tag is removed synchronously with commitNow, so it is gone
        // before the new one is added; popups under other tags stay.
        Fragment fragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("popup_fragment");
        if (fragmentByTag != null) {
            FragmentTransaction transaction;
            transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(fragmentByTag);
            transaction.commitNow();
        }
        // Only positive values are treated as dp and converted to pixels; zero and negative layout
        // constants such as WRAP_CONTENT and MATCH_PARENT pass through unchanged.
        int convertedWidth = width;
        if (width > 0) {
            convertedWidth = (int) ViewUtils.dpToPx(width);
        }
        int convertedHeight = height;
        if (height > 0) {
            convertedHeight = (int) ViewUtils.dpToPx(height);
        }

        PopupBuilder builder = new PopupBuilder(activity, fragment);
        builder.popupFragment.setSize(convertedWidth, convertedHeight);
        builder.popupFragment.setAnchorView(anchor);
        builder.popupFragment.attachFragment(fragment);
        // By default a tap released on the anchor closes the popup.
        builder.popupFragment.setCancelOnAnchorTouch(true);

        // Makes the fragment display as its own dialog window, so show can add it with only a tag
        // and no container.
        builder.popupFragment.setShowsDialog(true);
        return builder;
    }

    /**
     * Closes the popup under the default tag and forgets its listener.
     */
    public static void dismiss(FragmentActivity activity) {
        dismissByTag(activity, "popup_fragment");
    }

    public static void dismissByTag(FragmentActivity activity, String tag) {
        dismissAndRemove(activity, tag, false);
    }

    /**
     * The dialog is cancelled first so onCancel still reports to the fragment's listener, then the
     * fragment is removed at once; with keepListener true the map entry survives for a later show
     * with the same tag.
     */
    public static void dismissAndRemove(FragmentActivity activity, String tag, boolean keepListener) {
        cancelAndRemove(activity, tag);
        if(!keepListener)
            removeListener(tag);
    }

    public static void removeListener(String tag){
        listeners.remove(tag);
    }

    public static boolean isShowing(FragmentActivity activity) {
        return isShowingByTag(activity, "popup_fragment");
    }

    /**
     * False when no fragment has the tag; otherwise whatever the fragment reports as visible.
     */
    public static boolean isShowingByTag(FragmentActivity activity, String tag) {
        boolean result = false;
        Fragment fragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragmentByTag != null) {
            result = fragmentByTag.isVisible();
        }
        return result;
    }

    private static void cancelAndRemove(FragmentActivity activity, String tag) {
        // Assumes any fragment under this tag is a PopupDialogFragment; getDialog is called
        // without a null check, so the fragment must still have its dialog.
        PopupDialogFragment oldFragment = (PopupDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (oldFragment != null) {
            oldFragment.getDialog().cancel();
            FragmentTransaction transaction;
            transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(oldFragment);
            transaction.commitNow();
        }
    }

    /**
     * Values go straight to the dialog fragment without the dp conversion create applies, so they
     * are pixels or layout constants.
     */
    public PopupBuilder setSize(int width, int height) {
        popupFragment.setSize(width, height);
        return self;
    }

    public PopupBuilder setAnchor(View anchor) {
        popupFragment.setAnchorView(anchor);
        return self;
    }

    public PopupBuilder setDimBackground(boolean dim) {
        popupFragment.setDimBackgroundFlag(dim);
        return self;
    }

    /**
     * The content fragment and listener must be set on the dialog fragment before the transaction
     * adds it, because onActivityCreated and the touch handling read them.
     */
    public void show(){
        if (fragment != null) {
            popupFragment.setContentFragment(fragment);
        }

        //populate the listener if exists
        if(listeners.containsKey(tag))
            popupFragment.setListener(listeners.get(tag));

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Removing a fragment already under this tag in the same transaction keeps at most one
        // popup per tag; unlike the helpers above, this commit runs asynchronously.
        PopupDialogFragment oldFragment = (PopupDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (oldFragment != null) {
            transaction.remove(oldFragment);
        }
        transaction.add(popupFragment, tag);
        // Commit the transaction
        transaction.commit();
    }

    public PopupBuilder setTag(String tag) {
        this.tag = tag;
        return self;
    }

    /**
     * When true, a touch outside both the popup and the anchor either closes the popup or is
     * forwarded to the listener; see dispatchTouchEvent.
     */
    public PopupBuilder setPassTouchToMenu(boolean passTouchToMenu) {
        this.popupFragment.setPassTouchToMenuFlag(passTouchToMenu);
        return self;
    }

    public interface PopupOwner{}

    /**
     * Receives footer clicks together with the popup's tag and its content fragment.
     */
    public interface PopupFragmentCallback {
        void onPopupClicked(String tag, Fragment origin);
    }

    /**
     * onTouch sees released touches and forwarded events; onDismissed reports whether the back key
     * caused the cancel and whether a tap outside the content did.
     */
    public interface PopupListener{
        void onTouch(MotionEvent event, boolean isAnchorTouched);
        void onDismissed(boolean isCanceledByKey, boolean isAnchorTouched);
    }

    /**
     * A content fragment that implements this is told when it is added into a popup.
     */
    public interface PopupAttachmentListener{
        void onPopupAttached(PopupOwner popupOwner);
        void onPopupDetached(PopupOwner popupOwner);
    }

    /**
     * Dialog window that positions itself relative to an anchor view, hosts the content fragment
     * in its content container, and decides per touch whether to close, dispatch or forward.
     */
    public static class PopupDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, PopupOwner {

        private Fragment contentFragment;
        /**
         * Weak so the popup does not keep the callback alive; notifyCallback does nothing when it
         * is unset or already collected.
         */
        private WeakReference<PopupFragmentCallback> callbackRef;

        private View rootView;
        private View contentView;
        private View headerView;
        private View footerView;
        private TextView titleView;
        private TextView footerTextView;

        // Popup properties
        private View anchorView;
        /**
         * Pixel sizes or negative layout constants; applyWindowSize may overwrite them with
         * clamped values, which then persist into later layouts and saved state.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Set once an anchor tap or an outside tap closes or forwards, and passed to the listener;
         * nothing in this class resets it.
         */
        private boolean anchorTouched = false;
        /**
         * True after a touch lands inside the content; the next anchor or outside touch then only
         * clears it, so a gesture that starts inside and is released on the anchor does not close
         * the popup.
         */
        private boolean touchHandled;
        /**
         * BOTTOM places the popup below the anchor, TOP above it, and any other value to its
         * right, centred vertically.
         */
        private int anchorGravity = Gravity.BOTTOM;
        /**
         * -1 matches no case in updateLayout's switch, so the anchor-based position stands.
         */
        private int contentGravity = -1;
        private boolean dimBackground;
        private PopupListener listener;
        private boolean passTouchToMenu;
        private boolean cancelOnAnchorTouch;
        private int animationRes = StringResources.POPUP_ANIMATION;
        /**
         * Zero means no arrow is shown.
         */
        private int arrowDrawableRes;
        private String headerTitle;
        private String footerText;
        /**
         * When a popup restored from saved state has this set, it closes itself right away.
         */
        private boolean dismissOnRotation = true;
        private PopupAttachmentListener attachListener;
        /**
         * Set by onKey just before cancelling so onCancel can report the back key, then cleared
         * there.
         */
        private boolean cancelledByKey;
        /**
         * Moves the popup down by the status bar and decor offset, and makes wrapped or matched
         * sizes fill the available area.
         */
        private boolean addStatusBarOffset;
        /**
         * Added to the final position, and subtracted from clamped sizes so a shifted popup still
         * fits on screen.
         */
        private int offsetX = 0;
        private int offsetY = 0;

        public static PopupDialogFragment newInstance() {
            return new PopupDialogFragment();
        }

        private void notifyCallback(View view) {
            if (callbackRef == null || callbackRef.get() == null)
                return;

            callbackRef.get().onPopupClicked(getTag(), contentFragment);
        }

        /**
         * Clamps the size to the screen. Example: screen height 2000, status bar 60, decor offset
         * 0 gives 1940 available; a height of 2500 with offsetY 100 becomes 1840. Negative layout
         * constants never exceed a bound, so they are kept unless addStatusBarOffset replaces them
         * with the available space minus the offsets.
         */
        private void applyWindowSize(Window window) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int screenWidth = ViewUtils.getDisplayWidth(display);
            int screenHeight = ViewUtils.getDisplayHeight(display);
            int windowDecorOffset = ViewUtils.getWindowDecorOffset(window);
            int availableScreenHeight = screenHeight - ViewUtils.getStatusBarHeight() - windowDecorOffset;

            if (height > availableScreenHeight) {
                height = availableScreenHeight - offsetY;
            }
            if(width > screenWidth)
                width = screenWidth - offsetX;
            if(addStatusBarOffset ) {
                if(width < 0)
                    width = screenWidth - offsetX;
                if(height < 0)
                    height = availableScreenHeight - offsetY;
            }

            window.setLayout(width, height);
        }

        /**
         * Runs after the first layout from onStart and again on configuration changes; returns
         * early when the dialog does not exist yet.
         */
        private void updateLayout() {
            if(getDialog() == null)
                return;
            Window window = getDialog().getWindow();
            applyWindowSize(window);
            int windowDecorOffset = ViewUtils.getWindowDecorOffset(window);
            int statusBarHeight = ViewUtils.getStatusBarHeight();
            WindowManager.LayoutParams attributes = window.getAttributes();

            if (animationRes > 0) {
                attributes.windowAnimations = animationRes;
            }

            if (anchorView != null) {
                final int[] anchorWindowLocation = new int[2];
                anchorView.getLocationInWindow(anchorWindowLocation);
                final int anchorX = anchorWindowLocation[0];
                final int anchorY = anchorWindowLocation[1];
                // Defaults of 1 keep the arithmetic defined when there is no content view.
                int contentH = 1;
                int contentW = 1;
                if(contentView != null) {
                    contentH = contentView.getHeight();
                    contentW = contentView.getWidth();
                }

                // With left and top gravity, x and y become distances from the top-left corner.
                window.setGravity(Gravity.LEFT | Gravity.TOP);
                if (anchorGravity == Gravity.BOTTOM) {
                    // Example: anchor at y 300 with height 100 and no decor offset puts the
                    // popup's top at 400, right under the anchor.
                    attributes.y = anchorY + anchorView.getHeight() - windowDecorOffset;
                    attributes.x = anchorX;
                } else if (anchorGravity == Gravity.TOP) {
                    // Puts the popup's bottom edge at the anchor's vertical middle.
                    attributes.y = anchorY + anchorView.getHeight() / 2 - contentH;
                    attributes.x = anchorX;
                } else {
                    // Centres the popup vertically on the anchor's middle and places it flush
                    // against the anchor's right edge.
                    attributes.y = anchorY - contentH / 2 + anchorView.getHeight() / 2 - windowDecorOffset;
                    attributes.x = anchorX + anchorView.getWidth();
                }

                Display display = getActivity().getWindowManager().getDefaultDisplay();

                // A content gravity overrides one coordinate of the anchor-based position; the
                // other one is kept.
                switch (contentGravity) {
                    case Gravity.LEFT:
                    case Gravity.START:
                        attributes.x = 0;
                        break;
                    case Gravity.END:
                    case Gravity.RIGHT:
                        // align the right edge with the screen edge
                        attributes.x = ViewUtils.getDisplayWidth(display) - contentW;
                        break;
                    case Gravity.BOTTOM:
                        // Sets the top offset to the content's own height.
                        attributes.y = contentView.getHeight();
                        break;
                    case Gravity.TOP:
                        // move popup to the bottom of the screen
                        attributes.y = ViewUtils.getDisplayHeight(display);
                        break;
                }
                // The arrow's horizontal position is fixed after layout, once its screen position
                // is known; the listener stays registered on every layout pass until the computed
                // shift is positive. The popup is moved up by the arrow's intrinsic height.
                if (arrowDrawableRes > 0) {
                    ImageView arrow = (ImageView) rootView.findViewById(ViewIds.popup_arrow);
                    Drawable arrowDrawable = ViewUtils.getDrawable(arrowDrawableRes);
                    int arrowHeight = ViewUtils.getDrawable(arrowDrawableRes).getIntrinsicHeight();
                    arrow.setImageDrawable(arrowDrawable);
                    arrow.setVisibility(View.VISIBLE);
                    arrow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final int[] floatingRect = new int[2];
                            arrow.getLocationOnScreen(floatingRect);
                            final int deltaX = anchorX - floatingRect[0] + anchorView.getWidth() / 2 - (int) ViewUtils.dpToPx(8.0F);
                            if (deltaX > 0) {
                                ViewUtils.setViewX(arrow, deltaX);

                                ViewUtils.removeGlobalLayoutListener(arrow, this);
                            }
                        }
                    });
                    attributes.y -= arrowHeight;
                }
            } else {
                TvLogger.logWarning(POPUP_FRAGMENT_CLASS, "No view to attach to!");
            }

            // Applied after the anchor placement, so anchored and unanchored popups are shifted
            // alike.
            if(addStatusBarOffset){
                attributes.y += statusBarHeight + windowDecorOffset;
            }
            // Offsets are added last, on top of whatever placement was chosen above.
            attributes.y += offsetY;
            attributes.x += offsetX;
            window.setAttributes(attributes);
        }

        /**
         * Stored only; the window picks the size up in onStart.
         */
        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setListener(PopupListener listener) {
            this.listener = listener;
        }

        public void setContentFragment(Fragment fragment) {
            this.contentFragment = fragment;
        }

        public void setAnchorView(View anchorView) {
            this.anchorView = anchorView;
        }

        /**
         * Sets the same field as setContentFragment.
         */
        public void attachFragment(Fragment fragment) {
            this.contentFragment = fragment;
        }

        public void setCancelOnAnchorTouch(boolean cancelOnAnchorTouch) {
            this.cancelOnAnchorTouch = cancelOnAnchorTouch;
        }

        public void setDimBackgroundFlag(boolean dimBackground) {
            this.dimBackground = dimBackground;
        }

        public void setPassTouchToMenuFlag(boolean passTouchToMenu) {
            this.passTouchToMenu = passTouchToMenu;
        }

        /**
         * The child is added with commitNow so it exists before the attachment callback runs. A
         * recreated fragment starts with a null contentFragment, so the add is skipped and the
         * child restored by the fragment manager is looked up by its tag instead.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            if (contentFragment != null) {
                getChildFragmentManager().beginTransaction().add(ViewIds.popup_content, contentFragment, "internal_popup_fragment").commitNow();
                if (contentFragment instanceof PopupAttachmentListener) {
                    ((PopupAttachmentListener) contentFragment).onPopupAttached(this);
                }
            }
            if (savedInstanceState != null) {
                contentFragment = getChildFragmentManager().findFragmentByTag("internal_popup_fragment");
                // Keys must match those written in onSaveInstanceState; the footer text is stored
                // under its own key name.
                width = savedInstanceState.getInt("popup_width", ViewGroup.LayoutParams.WRAP_CONTENT);
                height = savedInstanceState.getInt("popup_height", ViewGroup.LayoutParams.WRAP_CONTENT);
                dismissOnRotation = savedInstanceState.getBoolean("popup_dismiss_on_rotation", true);
                dimBackground = savedInstanceState.getBoolean("popup_dim_background", false);
                headerTitle = savedInstanceState.getString("popup_header_title");
                footerText = savedInstanceState.getString("popup_footer_save");

                if (dismissOnRotation)
                    dismiss();
            }

            // The header shows only with a title and the footer only with text; a footer click
            // goes to notifyCallback.
            headerView.setVisibility((headerTitle != null) ? View.VISIBLE : View.GONE);
            titleView.setText((headerTitle == null) ? "" : headerTitle);
            footerView.setVisibility((footerText == null) ? View.GONE : View.VISIBLE);
            footerTextView.setText((footerText == null) ? "" : footerText);
            footerView.setOnClickListener((contentView)-> notifyCallback(contentView));
        }

        /**
         * The listener is notified at most once: it is dropped after reporting, and the key flag
         * is reset for any later cancel.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if(listener != null){
                listener.onDismissed(cancelledByKey, anchorTouched);
                cancelledByKey = false;
                listener = null;
            }
        }

        /**
         * Screen size and anchor position may have changed, so size and position are recomputed.
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            updateLayout();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_FRAME, StringResources.POPUP_THEME);
            // Arguments override the defaults; a missing key yields 0 from getInt.
            if (getArguments() != null) {
                width = getArguments().getInt("width");
                height = getArguments().getInt("height");
            }
        }

        /**
         * The dialog subclass inspects down, up and outside touches and sorts them into anchor,
         * content or outside before normal dispatch.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Dialog dialog = new Dialog(getActivity(), getTheme()) {
                @Override
                public boolean dispatchTouchEvent(final MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_OUTSIDE:
                            final int[] anchorLocation = new int[2];
                            // Without an anchor its bounds start at Integer.MAX_VALUE, so no touch
                            // can fall inside them.
                            float anchorTop = Integer.MAX_VALUE;
                            float anchorLeft = Integer.MAX_VALUE;
                            float anchorWidth = anchorLeft;
                            float anchorHeight = anchorTop;
                            if (anchorView != null) {
                                anchorView.getLocationOnScreen(anchorLocation);
                                anchorLeft = anchorLocation[0];
                                anchorTop = anchorLocation[1];
                                anchorHeight = anchorView.getHeight();
                                anchorWidth = anchorView.getWidth();
                            }
                            final int[] contentLocation = new int[2];
                            // The content bounds are in window coordinates and are compared with
                            // event.getX/getY, while the anchor bounds use raw screen coordinates.
                            contentView.getLocationInWindow(contentLocation);
                            final float contentLeft = contentLocation[0];
                            final float contentTop = contentLocation[1];
                            Dialog dialog = getDialog();
                            if(dialog != null) {
                                Window window = dialog.getWindow();
                                // Anchors placed other than below are compared after adding the
                                // decor offset and status bar height to their top.
                                if (anchorGravity != Gravity.BOTTOM)
                                    anchorTop += ViewUtils.getWindowDecorOffset(window) + ViewUtils.getStatusBarHeight();

                                float touchY = event.getRawY();
                                float touchX = event.getRawX();
                                // Distance between raw and window Y, used to shift forwarded
                                // events back into the menu's coordinates.
                                float rawTouchOffset = ViewUtils.getWindowDecorOffset(window) + ViewUtils.getStatusBarHeight();
                                // The hit area below the content includes the footer whenever it
                                // is visible.
                                float contentWindowBottom = contentView.getHeight() + ((footerView.getVisibility() == View.VISIBLE) ? footerView.getHeight() : 0);
                                float contentWindowRight = contentView.getWidth();

                                // Every release is reported to the listener before the hit tests
                                // decide anything.
                                if(event.getAction() == MotionEvent.ACTION_UP && listener != null){
                                    listener.onTouch(event, anchorTouched);
                                }

                                // click on the ANCHOR to toggle/cancel the popup
                                if((touchY > anchorTop && touchY < anchorTop + anchorHeight) &&
                                    (touchX > anchorLeft && touchX < anchorLeft + anchorWidth)) {
                                    TvLogger.logTrace(POPUP_FRAGMENT_CLASS, "clicked on the ANCHOR. CONSUME touch event.");
                                    // Closes only on release, and only if the gesture did not
                                    // begin inside the content.
                                    if (cancelOnAnchorTouch && event.getAction() == MotionEvent.ACTION_UP) {
                                        if(!touchHandled) {
                                            anchorTouched = true;
                                            cancel();
                                        }
                                    }
                                    touchHandled = false;
                                }
                                // OR click inside the POPUP and dispatch the touch event
                                else if((event.getY() > contentTop && event.getY() < contentTop + contentWindowBottom) &&
                                        (event.getX() > contentLeft && event.getX() < contentLeft + contentWindowRight)) {
                                    TvLogger.logTrace(POPUP_FRAGMENT_CLASS, "clicked INSIDE the popup. DISPATCH the touch event");
                                    touchHandled = true;
                                }
                                // OR click outside the popup, possibly on the menu
                                else {
                                    // With passTouchToMenu false, outside touches only clear
                                    // touchHandled and continue to normal dispatch.
                                    if (passTouchToMenu) {
                                        if(!touchHandled) {
                                            anchorTouched = true;
                                            //note that MENU on left side are not taking the coordinates in direct way.
                                            //they come in negative numbers for start X
                                            if(event.getX() < 0) {
                                                TvLogger.logTrace(POPUP_FRAGMENT_CLASS, "clicked OUTSIDE the popup ON the menu. DISPATCH the touch event");
                                                //readjust the coordinates for menu
                                                event.setLocation(touchX, touchY - rawTouchOffset);
                                                forwardTouch(event);
                                            }
                                            else {
                                                TvLogger.logTrace(POPUP_FRAGMENT_CLASS, "clicked OUTSIDE the popup. CONSUME the touch event");
                                                cancel();
                                            }
                                        }
                                        touchHandled = false;
                                    } else
                                        touchHandled = false;
                                }
                                ignoreTouch(event, (int) anchorLeft, (int) anchorTop, (int) contentLeft, (int) contentTop, window);
                                break;
                            }
                        default:
                            break;
                    }

                    return super.dispatchTouchEvent(event);
                }

                private void ignoreTouch(MotionEvent event, int anchorLeft, int anchorTop, int contentLeft, int contentTop, Window window) {

                }

                // Closes the dialog, then hands the listener the adjusted event and a new
                // ACTION_UP built from it at the same coordinates.
                public void forwardTouch(MotionEvent event){
                    super.cancel();
                    touchHandled = false;

                    if (listener != null) {
                        final MotionEvent rawEvent = MotionEvent.obtain(
                                event.getDownTime(),
                                event.getEventTime(),
                                MotionEvent.ACTION_UP,
                                event.getX(),
                                event.getY(),
                                event.getMetaState()
                        );
                        listener.onTouch(event, anchorTouched);
                        listener.onTouch(rawEvent, anchorTouched);
                    }
                }
            };
            // Routes key presses to onKey so the back key can be recorded before cancelling.
            dialog.setOnKeyListener(this);
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // All five views must exist in this layout; later methods use them without null
            // checks.
            rootView = inflater.inflate(LayoutIds.popup_fragment, container, false);

            contentView = rootView.findViewById(ViewIds.popup_content);
            headerView = rootView.findViewById(ViewIds.popup_header);
            titleView = rootView.findViewById(ViewIds.popup_header_title);
            footerView = rootView.findViewById(ViewIds.popup_footer);
            footerTextView = rootView.findViewById(ViewIds.popup_footer_text);

            return rootView;
        }

        @Override
        public void onDestroyView() {
            if (attachListener != null) {
                attachListener.onPopupDetached(this);
            }
            // For retained instances, clearing the dismiss message keeps the dialog's teardown
            // from dismissing the retained fragment.
            if (getDialog() != null && getRetainInstance())
                getDialog().setDismissMessage(null);
            this.callbackRef = null;
            super.onDestroyView();
        }

        @Override
        public void onDetach() {
            super.onDetach();
        }

        /**
         * Handles only the release of a back press that was not cancelled, and consumes it; every
         * other key returns false for default handling.
         */
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if ((event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
                    cancelledByKey = true;
                    dialog.cancel();
                    return true;
                }
            }
            return false;
        }

        /**
         * Written under the keys onActivityCreated reads back after recreation.
         */
        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("popup_width", width);
            outState.putInt("popup_height", height);
            outState.putBoolean("popup_dismiss_on_rotation", dismissOnRotation);
            outState.putBoolean("popup_dim_background", dimBackground);
            outState.putString("popup_header_title", headerTitle);
            outState.putString("popup_footer_save", footerText);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (getDialog() != null) {
                Window window = getDialog().getWindow();

                // The dim flag is cleared unless dimming was requested.
                if (!dimBackground)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                // Initial size; updateLayout refines size and position after the first layout
                // pass, when the content's dimensions are known, and the listener is then removed
                // so it runs once.
                window.setLayout(width, height);

                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        updateLayout();
                        ViewUtils.removeGlobalLayoutListener(contentView, this);
                    }
                });
                if (getView() != null)
                    getView().invalidate();

                // Goes through the override below, so the content fragment also gets the hint.
                setUserVisibleHint(true);
            }
        }

        /**
         * Forwards the visibility hint to the content fragment when there is one.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (contentFragment != null)
                contentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
