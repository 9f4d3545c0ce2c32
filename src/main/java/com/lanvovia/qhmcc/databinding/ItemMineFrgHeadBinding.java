/*
 * Binds a profile header layout to three variables: a login flag, an event handler and a user info
 * response. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose inputs
 * changed. The user info feeds the name, avatar, star level, a sign-in image and four
 * data/unit/note item groups, while the login flag toggles two containers in opposite ways. Nine
 * click listeners are attached on a full pass and route through _internalCallbackOnClick to the
 * handler, which is read at click time, so it may be set before or after binding.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler;
import com.lanvovia.qhmcc.util.CircleImageView;
import com.lanvovia.qhmcc.util.DataBindingUtils;

/**
 * Implements OnClickListener.Listener so each click wrapper created in the constructor calls back
 * into this binding with its own numeric id.
 */
public class ItemMineFrgHeadBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_user_one, 26);
        sViewsWithIds.put(R.id.lin_user_one_bar, 27);
        sViewsWithIds.put(R.id.lin_user_two, 28);
        sViewsWithIds.put(R.id.lin_user_two_bar, 29);
        sViewsWithIds.put(R.id.lin_user_three, 30);
        sViewsWithIds.put(R.id.lin_user_three_bar, 31);
        sViewsWithIds.put(R.id.lin_user_four, 32);
        sViewsWithIds.put(R.id.lin_user_four_bar, 33);
    }

    /**
     * Shows the third item's note, not a first or default one.
     */
    @NonNull
    public final TextView noteText;
    /**
     * Shows the third item's unit and is hidden when that unit equals "0".
     */
    @NonNull
    public final TextView unitText;
    /**
     * This layout, the other three user layouts and the four progress bars come from the id-only
     * slots. This binding never updates them.
     */
    @NonNull
    public final LinearLayout userFourLayout;
    @NonNull
    public final ProgressBar userFourBar;
    @NonNull
    public final LinearLayout userOneLayout;
    @NonNull
    public final ProgressBar userOneBar;
    @NonNull
    public final LinearLayout userThreeLayout;
    @NonNull
    public final ProgressBar userThreeBar;
    @NonNull
    public final LinearLayout userTwoLayout;
    @NonNull
    public final ProgressBar userTwoBar;
    /**
     * Root view in slot 0. Apart from clearing its tag, it receives no bindings.
     */
    @NonNull
    private final LinearLayout firstRowLayout;
    /**
     * Visible only when the login flag is true.
     */
    @NonNull
    private final LinearLayout secondRowLayout;
    @NonNull
    private final TextView firstUnitText;
    @NonNull
    private final TextView firstNoteText;
    @NonNull
    private final LinearLayout thirdRowLayout;
    @NonNull
    private final TextView secondDataText;
    @NonNull
    private final TextView secondUnitText;
    @NonNull
    private final TextView secondNoteText;
    @NonNull
    private final LinearLayout fourthRowLayout;
    @NonNull
    private final TextView thirdDataText;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final LinearLayout fifthRowLayout;
    @NonNull
    private final TextView fourthDataText;
    @NonNull
    private final TextView fourthUnitText;
    @NonNull
    private final TextView fourthNoteText;
    /**
     * Visible only when the login flag is false or null, which is the opposite of secondRowLayout.
     */
    @NonNull
    private final FrameLayout badgeFrame;
    /**
     * A click here goes to onLoginClick with no user info.
     */
    @NonNull
    private final TextView signText;
    @NonNull
    private final LinearLayout sixthRowLayout;
    @NonNull
    private final TextView starLevelText;
    @NonNull
    private final LinearLayout seventhRowLayout;
    @NonNull
    private final TextView firstDataText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView arrowImage;
    /**
     * Each wrapper carries an id from 1 to 9, and that id selects the handler method in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener listener1;
    @Nullable
    private final View.OnClickListener listener8;
    @Nullable
    private final View.OnClickListener listener7;
    @Nullable
    private final View.OnClickListener listener6;
    @Nullable
    private final View.OnClickListener listener5;
    @Nullable
    private final View.OnClickListener listener4;
    @Nullable
    private final View.OnClickListener listener3;
    @Nullable
    private final View.OnClickListener listener9;
    @Nullable
    private final View.OnClickListener listener2;
    /**
     * Bit 1 is isLogin, 2 is eventHandler, 4 is userInfo and 8 is a full invalidation. It starts
     * at -1, so everything counts as dirty until the constructor's invalidateAll resets it to 8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Boolean mIsLogin;
    @Nullable
    private MineAdapterEventHandler mEventHandler;
    /**
     * May stay null. executeBindings then clears the user-derived text, and the click callbacks
     * pass null to the handler.
     */
    @Nullable
    private UserInfoResponse mUserInfo;

    /**
     * Resolves the 34 view slots from the inflated tree, clears the tag on bound views, tags the
     * root, creates the nine click wrappers and schedules a first full pass. The wrappers must
     * exist before invalidateAll, because bit 8 is what attaches them in executeBindings.
     */
    public ItemMineFrgHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.noteText = (TextView) bindings[19];
        this.noteText.setTag(null);
        this.unitText = (TextView) bindings[18];
        this.unitText.setTag(null);
        this.userFourLayout = (LinearLayout) bindings[32];
        this.userFourBar = (ProgressBar) bindings[33];
        this.userOneLayout = (LinearLayout) bindings[26];
        this.userOneBar = (ProgressBar) bindings[27];
        this.userThreeLayout = (LinearLayout) bindings[30];
        this.userThreeBar = (ProgressBar) bindings[31];
        this.userTwoLayout = (LinearLayout) bindings[28];
        this.userTwoBar = (ProgressBar) bindings[29];
        this.firstRowLayout = (LinearLayout) bindings[0];
        this.firstRowLayout.setTag(null);
        this.secondRowLayout = (LinearLayout) bindings[1];
        this.secondRowLayout.setTag(null);
        this.firstUnitText = (TextView) bindings[10];
        this.firstUnitText.setTag(null);
        this.firstNoteText = (TextView) bindings[11];
        this.firstNoteText.setTag(null);
        this.thirdRowLayout = (LinearLayout) bindings[12];
        this.thirdRowLayout.setTag(null);
        this.secondDataText = (TextView) bindings[13];
        this.secondDataText.setTag(null);
        this.secondUnitText = (TextView) bindings[14];
        this.secondUnitText.setTag(null);
        this.secondNoteText = (TextView) bindings[15];
        this.secondNoteText.setTag(null);
        this.fourthRowLayout = (LinearLayout) bindings[16];
        this.fourthRowLayout.setTag(null);
        this.thirdDataText = (TextView) bindings[17];
        this.thirdDataText.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.fifthRowLayout = (LinearLayout) bindings[20];
        this.fifthRowLayout.setTag(null);
        this.fourthDataText = (TextView) bindings[21];
        this.fourthDataText.setTag(null);
        this.fourthUnitText = (TextView) bindings[22];
        this.fourthUnitText.setTag(null);
        this.fourthNoteText = (TextView) bindings[23];
        this.fourthNoteText.setTag(null);
        this.badgeFrame = (FrameLayout) bindings[24];
        this.badgeFrame.setTag(null);
        this.signText = (TextView) bindings[25];
        this.signText.setTag(null);
        this.sixthRowLayout = (LinearLayout) bindings[5];
        this.sixthRowLayout.setTag(null);
        this.starLevelText = (TextView) bindings[6];
        this.starLevelText.setTag(null);
        this.seventhRowLayout = (LinearLayout) bindings[8];
        this.seventhRowLayout.setTag(null);
        this.firstDataText = (TextView) bindings[9];
        this.firstDataText.setTag(null);
        this.avatarImage = (CircleImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.arrowImage = (ImageView) bindings[7];
        this.arrowImage.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.listener1 = new OnClickListener(this, 1);
        this.listener8 = new OnClickListener(this, 8);
        this.listener7 = new OnClickListener(this, 7);
        this.listener6 = new OnClickListener(this, 6);
        this.listener5 = new OnClickListener(this, 5);
        this.listener4 = new OnClickListener(this, 4);
        this.listener3 = new OnClickListener(this, 3);
        this.listener9 = new OnClickListener(this, 9);
        this.listener2 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @NonNull
    public static ItemMineFrgHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return ItemMineFrgHeadBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMineFrgHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_mine_frg_head and returns its binding, which is cast to
        // this class.
        return (ItemMineFrgHeadBinding) DataBindingUtil.inflate(inflater, R.layout.item_mine_frg_head, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldChangeFlags) {
        return false;
    }

    /**
     * Marks bit 1 and notifies property id 9, the same id setVariable accepts for this variable.
     * The visible change happens later, in executeBindings.
     */
    public void setIsLogin(@Nullable Boolean isLogin) {
        this.mIsLogin = isLogin;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Bit 2 is never tested in executeBindings. Changing the handler updates no views, because the
     * click callbacks read mEventHandler only when they fire.
     */
    public void setEventHandler(@Nullable MineAdapterEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 4 causes every user-derived text, image and visibility to be rewritten on the next pass.
     */
    public void setUserInfo(@Nullable UserInfoResponse userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int notLoginTextVisibility = 0;
        int loginFrameVisibility = 0;
        String qianndaoRes = null;
        String qianndaoJumpUrl = null;
        String firstDataRes = null;
        String firstUnitRes = null;
        String firstNoteRes = null;
        String secondDataRes = null;
        String secondUnitRes = null;
        String secondNoteRes = null;
        String thirdDataRes = null;
        String thirdUnitRes = null;
        String thirdNoteRes = null;
        String fourthDataRes = null;
        String fourthUnitRes = null;
        String fourthNoteRes = null;
        String starLevelRes = null;
        String headImageUrl = null;
        String userName = null;
        int fourthUnitResZeroVisibility = 0;
        int firstUnitResZeroVisibility = 0;
        int thirdUnitResZeroVisibility = 0;
        int starLevelResEmptyVisibility = 0;
        int qianndaoJumpUrlEmptyVisibility = 0;
        int secondUnitResZeroVisibility = 0;
        Boolean isLogin = this.mIsLogin;
        MineAdapterEventHandler eventHandler = this.mEventHandler;
        UserInfoResponse userInfo = this.mUserInfo;
        // Mask 9 means bit 1 or bit 8: the login flag changed, or this is a full pass.
        if ((dirtyFlags & 9L) != 0L) {
            // safeUnbox turns a null flag into false. For example, isLogin null gives showState
            // false, so badgeFrame becomes VISIBLE and secondRowLayout becomes GONE.
            boolean showState = android.databinding.ViewDataBinding.safeUnbox(isLogin);
            //noinspection PointlessBitwiseExpression
            if ((dirtyFlags & (1L | 9L)) != 0L) {
                dirtyFlags |= showState ? 0x800L | 0x2000L : 0x400L | 0x1000L;
            }
            loginFrameVisibility = showState ? View.GONE : View.VISIBLE;
            notLoginTextVisibility = showState ? View.VISIBLE : View.GONE;
        }
        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & (4L | 12L)) != 0L) {
            UserInfoResponse.UserInfoBean userInfoBean = null;
            UserInfoResponse.PicUrlBean picUrlBean = null;
            UserInfoResponse.StarLevelBean starLevelBean = null;

            UserInfoResponse.FourthItemBean fourthItemBean = null;
            UserInfoResponse.FirstItemBean firstItemBean = null;
            UserInfoResponse.SecondItemBean secondItemBean = null;
            UserInfoResponse.ThirdItemBean thirdItemBean = null;
            UserInfoResponse.QianndaoBean qianndaoBean = null;

            // When userInfo is null, every bean stays null, so all the strings below stay null and
            // the text views are emptied.
            if (userInfo != null) {
                userInfoBean = userInfo.getUserInfo();

                fourthItemBean = userInfo.getFourthItem();
                firstItemBean = userInfo.getFirstItem();
                secondItemBean = userInfo.getSecondItem();
                thirdItemBean = userInfo.getThirdItem();
                qianndaoBean = userInfo.getQianndao();

                picUrlBean = userInfo.getPicUrl();
                starLevelBean = userInfo.getStarLevel();
            }

            // Each bean is checked for null on its own, so a missing section leaves only its own
            // strings null.
            if (userInfoBean != null) {
                userName = userInfoBean.getData();
            }
            if (fourthItemBean != null) {
                fourthDataRes = fourthItemBean.getData();
                fourthUnitRes = fourthItemBean.getUnit();
                fourthNoteRes = fourthItemBean.getNote();
            }
            if (firstItemBean != null) {
                firstNoteRes = firstItemBean.getNote();
                firstUnitRes = firstItemBean.getUnit();
                firstDataRes = firstItemBean.getData();
            }
            if (secondItemBean != null) {
                secondDataRes = secondItemBean.getData();
                secondNoteRes = secondItemBean.getNote();
                secondUnitRes = secondItemBean.getUnit();
            }
            if (thirdItemBean != null) {
                thirdDataRes = thirdItemBean.getData();
                thirdNoteRes = thirdItemBean.getNote();
                thirdUnitRes = thirdItemBean.getUnit();
            }
            if (qianndaoBean != null) {
                qianndaoRes = qianndaoBean.getImageUrl();
                qianndaoJumpUrl = qianndaoBean.getJumpUrl();
            }
            if (picUrlBean != null) {
                headImageUrl = picUrlBean.getImageUrl();
            }
            if (starLevelBean != null) {
                starLevelRes = starLevelBean.getData();
            }
            // A unit equal to the string "0" hides its unit view. Null or any other string, even
            // "00", leaves it shown.
            boolean fourthUnitResZero = TextUtils.equals(fourthUnitRes, String.valueOf(0));
            boolean firstUnitResZero = TextUtils.equals(firstUnitRes, String.valueOf(0));
            boolean thirdUnitResZero = TextUtils.equals(thirdUnitRes, String.valueOf(0));
            // The star level text and the sign-in arrow are hidden when their strings are null or
            // empty.
            boolean starLevelResEmpty = TextUtils.isEmpty(starLevelRes);
            boolean qianndaoJumpUrlEmpty = TextUtils.isEmpty(qianndaoJumpUrl);
            boolean secondUnitResZero = TextUtils.equals(secondUnitRes, String.valueOf(0));
            //noinspection PointlessBitwiseExpression
            if ((dirtyFlags & (4L | 12L)) != 0L) {
                dirtyFlags |= fourthUnitResZero ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 12L) != 0L) {
                dirtyFlags |= firstUnitResZero ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 12L) != 0L) {
                dirtyFlags |= thirdUnitResZero ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 12L) != 0L) {
                dirtyFlags |= starLevelResEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 12L) != 0L) {
                dirtyFlags |= qianndaoJumpUrlEmpty ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 12L) != 0L) {
                dirtyFlags |= secondUnitResZero ? 0x20L : 0x10L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, firstUnitRes "0" gives 8, so
            // firstUnitText is hidden while firstDataText still shows the data.
            fourthUnitResZeroVisibility = fourthUnitResZero ? 8 : 0;
            firstUnitResZeroVisibility = firstUnitResZero ? 8 : 0;
            thirdUnitResZeroVisibility = thirdUnitResZero ? 8 : 0;
            starLevelResEmptyVisibility = starLevelResEmpty ? 8 : 0;
            qianndaoJumpUrlEmptyVisibility = qianndaoJumpUrlEmpty ? 8 : 0;
            secondUnitResZeroVisibility = secondUnitResZero ? 8 : 0;
        }
        // Runs when the user info changed or on a full pass. Every user-derived view is rewritten
        // together, even if only one field differs.
        if ((dirtyFlags & 12L) != 0L) {
            // noteText and unitText carry the third item's values.
            TextViewBindingAdapter.setText(this.noteText, thirdNoteRes);
            TextViewBindingAdapter.setText(this.unitText, thirdUnitRes);
            this.unitText.setVisibility(thirdUnitResZeroVisibility);
            TextViewBindingAdapter.setText(this.firstUnitText, firstUnitRes);
            this.firstUnitText.setVisibility(firstUnitResZeroVisibility);
            TextViewBindingAdapter.setText(this.firstNoteText, firstNoteRes);
            TextViewBindingAdapter.setText(this.secondDataText, secondDataRes);
            TextViewBindingAdapter.setText(this.secondUnitText, secondUnitRes);
            this.secondUnitText.setVisibility(secondUnitResZeroVisibility);
            TextViewBindingAdapter.setText(this.secondNoteText, secondNoteRes);
            TextViewBindingAdapter.setText(this.thirdDataText, thirdDataRes);
            TextViewBindingAdapter.setText(this.fourthDataText, fourthDataRes);
            TextViewBindingAdapter.setText(this.fourthUnitText, fourthUnitRes);
            this.fourthUnitText.setVisibility(fourthUnitResZeroVisibility);
            TextViewBindingAdapter.setText(this.fourthNoteText, fourthNoteRes);
            TextViewBindingAdapter.setText(this.starLevelText, starLevelRes);
            this.starLevelText.setVisibility(starLevelResEmptyVisibility);
            TextViewBindingAdapter.setText(this.firstDataText, firstDataRes);
            // The avatar is loaded from the head image URL through DataBindingUtils, together with
            // the name below.
            DataBindingUtils.loadCircleImage(this.avatarImage, headImageUrl);
            TextViewBindingAdapter.setText(this.nameText, userName);
            // The arrow shows the sign-in image from qianndaoRes but hides itself when the jump
            // URL is empty, so an image with no jump target stays hidden.
            this.arrowImage.setVisibility(qianndaoJumpUrlEmptyVisibility);
            DataBindingUtils.loadImage(this.arrowImage, qianndaoRes);
        }
        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & (1L | 9L)) != 0L) {
            this.secondRowLayout.setVisibility(notLoginTextVisibility);
            this.badgeFrame.setVisibility(loginFrameVisibility);
        }
        // Only bit 8 attaches listeners, so they are set on the first pass and after
        // invalidateAll. Setter calls never re-attach them.
        if ((dirtyFlags & 8L) != 0L) {
            // These ids pair with cases in _internalCallbackOnClick: 6 balance, 7 data usage, 1
            // user info, 8 points, 9 login, 3 star level, 5 monthly consumption, 2 refresh and 4
            // sign-in.
            this.thirdRowLayout.setOnClickListener(this.listener6);
            this.fourthRowLayout.setOnClickListener(this.listener7);
            this.headerLayout.setOnClickListener(this.listener1);
            this.fifthRowLayout.setOnClickListener(this.listener8);
            this.signText.setOnClickListener(this.listener9);
            this.sixthRowLayout.setOnClickListener(this.listener3);
            this.seventhRowLayout.setOnClickListener(this.listener5);
            this.avatarImage.setOnClickListener(this.listener2);
            this.arrowImage.setOnClickListener(this.listener4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        switch (sourceId) {
            case 1: {
                UserInfoResponse userInfo = this.mUserInfo;
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onUserInfoClick(callbackView, userInfo);
                }
                break;
            }
            // Refresh takes only the view, so the user info is not read here.
            case 2: {
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onRefreshClick(callbackView);
                }
                break;
            }
            case 3: {
                UserInfoResponse userInfo = this.mUserInfo;
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onStarLevelClick(callbackView, userInfo);
                }
                break;
            }
            case 4: {
                UserInfoResponse userInfo = this.mUserInfo;
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onSignInClick(callbackView, userInfo);
                }
                break;
            }
            case 5: {
                UserInfoResponse userInfo = this.mUserInfo;
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onMonthlyConsumptionClick(callbackView, userInfo);
                }
                break;
            }
            case 6: {
                UserInfoResponse userInfo = this.mUserInfo;
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onBalanceClick(callbackView, userInfo);
                }
                break;
            }
            case 7: {
                UserInfoResponse userInfo = this.mUserInfo;
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onDataUsageClick(callbackView, userInfo);
                }
                break;
            }
            case 8: {
                UserInfoResponse userInfo = this.mUserInfo;
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onPointsClick(callbackView, userInfo);
                }
                break;
            }
            // Login is reached from signText and, like refresh, passes no user info.
            case 9: {
                MineAdapterEventHandler eventHandler = this.mEventHandler;
                boolean hasEventHandler = eventHandler != null;
                if (hasEventHandler) {
                    eventHandler.onLoginClick(callbackView);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 9:
                setIsLogin((Boolean) variable);
                return true;
            case 4:
                setEventHandler((MineAdapterEventHandler) variable);
                return true;
            case 1:
                setUserInfo((UserInfoResponse) variable);
                return true;
        }
        return false;
    }
}
