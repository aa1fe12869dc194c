/*
 * Runs the signed-in user's main screen. It has a sliding side menu, a five-tab bar whose taps
 * swap fragments into one content frame, a header title and an unread-message badge. onCreate
 * builds the views, restores a Weibo session from the stored user when the share SDK has none, and
 * loads the home fragment. It then uploads queued offline check-ins unless offline mode is on,
 * registers the push receiver, binds the push alias, and starts the unread-message and event
 * requests. Pushes, request callbacks and timers report back through the shared handler and the
 * attached fragment's IntValueListener. The static resumed flag, kept by onResume and onPause,
 * decides whether a push raises a system notification.
 */
package com.zalralin.eventdove.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.gson.Gson;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.attendee.MessagesFragment;
import com.zalralin.eventdove.attendee.MiniEventFragment;
import com.zalralin.eventdove.attendee.SettingsFragment;
import com.zalralin.eventdove.attendee.SubscribedEventsFragment;
import com.zalralin.eventdove.attendee.TicketListFragment;
import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.bean.PlatformWeiboBean;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.OfflineAttendeeDao;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.jpush.MessageReceiver;
import com.zalralin.eventdove.api.CheckinRequest;
import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.api.UnreadSessionRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.slidingmenu.SlidingMenu;
import com.zalralin.eventdove.ui.base.BaseSlidingFragmentActivity;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * 应用程序主Activity
 * 
 */
public class MainActivity extends BaseSlidingFragmentActivity implements
        View.OnClickListener, TagAliasCallback {

    /**
     * Receives the push broadcast that this activity registers in registerMessageReceiver. It
     * holds the activity so it can reach its package-private views, handler and contentCallback.
     */
    public static class MyReceiver extends BroadcastReceiver {
        /**
         * Set once in the constructor. The receiver never outlives the registration that onDestroy
         * removes.
         */
        final MainActivity mainActivity;

        public MyReceiver(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled, which matches the single action added to the filter.
            // Any other intent is ignored.
            if ("com.zalralin.eventdove.push.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messageContent = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    // resumed is static and is true only between onResume and onPause, so a
                    // notification is raised only while this screen is in the foreground.
                    if (resumed) {
                        SessionBean bean = new SessionBean();
                        // If extras is not valid JSON or has no messageInfo object, the
                        // JSONException is logged and bean stays the empty SessionBean made above.
                        // A notification is still posted for it.
                        try {
                            JSONObject object = new JSONObject(extras);
                            JSONObject obj = object.getJSONObject("messageInfo");
                            bean = new Gson().fromJson(obj.toString(), SessionBean.class);
                            bean.setInboxContent(messageContent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mainActivity.showMessageNotification(mainActivity, bean);
                    }
                    // The value 10 goes to whichever fragment attached last, however the JSON
                    // parse ended.
                    mainActivity.contentCallback.onValue(10);
                    // The new count is the badge text plus one. For example, a label showing "4"
                    // sends 5 as obj with what 8. The handler, not this receiver, updates the
                    // view.
                    Message message = new Message();
                    message.obj =
                            Integer.parseInt(mainActivity.messageCountView.getText().toString())
                                    + 1;
                    message.what = 8;
                    mainActivity.handler.sendMessage(message);
            }
        }
    }

    /**
     * Maps a share-platform action code to a readable name for logging. Codes 1, 2 and 5 to 9 have
     * names, and any other value, such as 3 or 4, gives "UNKNOWN".
     */
    public static String getActionName(int action) {
        String actionName = "UNKNOWN";
        switch (action) {
        case 1:
            actionName = "ACTION_AUTHORIZING";
            break;
        case 2:
            actionName = "ACTION_GETTING_FRIEND_LIST";
            break;
        case 5:
            actionName = "ACTION_SENDING_DIRECT_MESSAGE";
            break;
        case 6:
            actionName = "ACTION_FOLLOWING_USER";
            break;
        case 7:
            actionName = "ACTION_TIMELINE";
            break;
        case 8:
            actionName = "ACTION_USER_INFOR";
            break;
        case 9:
            actionName = "ACTION_SHARE";
            break;
        }
        return actionName;
    }

    public static int notificationCount = 0;

    public static int sessionCount = 0;
    /**
     * Shared by every instance. It is written only by onResume (true) and onPause (false) and read
     * by MyReceiver.
     */
    public static boolean resumed = false;
    // 用户信息
    private TextView userNameView;
    /**
     * Package-private so MyReceiver can read its text as the current unread count. onResume sets
     * it from MessageReceiver.unreadCount.
     */
    TextView messageCountView;
    private TextView versionView;

    // 底部菜单
    private RelativeLayout firstTabLayout;
    private RelativeLayout secondTabLayout;
    private RelativeLayout thirdTabLayout;
    private RelativeLayout fourthTabLayout;
    private RelativeLayout fifthTabLayout;
    RelativeLayout syncTabLayout;

    private ImageView scanButton;

    private ProgressDialog progressDialog;

    // 推送消息接收器
    private MyReceiver messageReceiver;

    // 底部Fragment
    Fragment homeFragment;
    Fragment secondFragment;
    Fragment thirdFragment;
    Fragment fourthFragment;
    Fragment fifthFragment;

    // 底部Fragment回调
    IntValueListener contentCallback;

    // 菜单视图
    private SlidingMenu slidingMenu;
    private LinearLayout menuToggleLayout;
    private LinearLayout menuItemTwoLayout;
    private LinearLayout menuItemThreeLayout;
    private LinearLayout menuItemFourLayout;

    // 标题元素
    private TextView titleView;
    private ImageView titleIconView;
    ImageView badgeIconView;
    private ImageView offlineIconView;

    // 用户Logo元素
    ImageView avatarView;
    private ImageView tabIconOne, tabIconTwo, tabIconThree, tabIconFour, tabIconFive;
    private FrameLayout avatarContainer;

    /**
     * Log tag used by gotResult.
     */
    final String logTag = "EventDove:" + MainActivity.class.getSimpleName();
    private List<Map<String, Object>> pendingItems = new ArrayList<Map<String, Object>>();
    /**
     * Counts back presses while the menu is closed. onKeyDown exits on the second press, and
     * onResume sets it back to 0.
     */
    int backPressCount = 0;

    /**
     * Set in onCreate to "user_logo_" plus the login id before refreshUserInfo uses it as the
     * image-cache key and file name. For example, login id 42 gives "user_logo_42".
     */
    String logoKey = "";

    /**
     * Shared target for push updates (what 8), the offline-upload signal (what 6) and the delayed
     * alias retry (what 18), all of which this class posts.
     */
    Handler handler = new MainMessageHandler(this, this);

    /**
     * Raises the unread-message notification and bumps the static MessageReceiver.unreadCount,
     * which onResume later shows on the badge.
     */
    private void showMessageNotification(Context context, SessionBean bean) {
        MessageReceiver.unreadCount += 1;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        Intent activityIntent = new Intent(context, MessageDetailActivity.class);
        activityIntent.putExtra("message", bean);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so tapping the notification opens MessageDetailActivity with the latest bean
        // only.
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, activityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification();
        notification.icon = 2130837645;
        // notification.number holds the running unread total rather than 1 per message.
        notification.number = MessageReceiver.unreadCount;
        // When the count is exactly 1, the title is the sender and the text is the message body.
        // For example, at 3 the title becomes "有3条信息未读" and the text becomes "点击查看".
        notification.setLatestEventInfo(context, MessageReceiver.unreadCount == 1 ? bean
                .getSenderName() : "有" + MessageReceiver.unreadCount + "条信息未读",
                MessageReceiver.unreadCount == 1 ? bean.getInboxContent() : "点击查看", intent);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 makes each new message replace the previous notification instead of
        // stacking. FLAG_AUTO_CANCEL removes it once tapped.
        notificationManager.notify(1, notification);
    }

    /**
     * Hands the file to the system installer. The MIME type comes from the "apk" extension lookup,
     * and NEW_TASK lets the installer start as its own task. This activity finishes right after
     * starting it.
     */
    void installApk(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension("apk");
        intent.setDataAndType(Uri.fromFile(file), type);
        startActivity(intent);
        finish();
    }

    /**
     * Queues the event-list request on the TaskManager's serial runner. The callback gets both
     * this activity and the task so it can read the result.
     */
    private void fetchEvents(String url) {
        MiniEventsTask task = new MiniEventsTask(url);
        TaskManager.getInstance().runSerial(task, new MainVisibilityCallback(this, task));
    }

    /**
     * Each call builds a new non-cancelable dialog and overwrites progressDialog. hideProgress
     * dismisses only the latest one.
     */
    final void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(2131361892));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The null and isShowing checks make this safe to call before any showProgress or after the
     * dialog has already closed.
     */
    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests the unread messages through the serial task runner. The result goes to
     * MainBadgeCallback along with the request.
     */
    private void fetchMessages() {
        String url = "/open/get_messages.do";
        UnreadSessionRequest request = new UnreadSessionRequest(url, 0, 20, 0, "");
        TaskManager.getInstance().runSerial(request, new MainBadgeCallback(this, request));
    }

    /**
     * Re-sends check-ins stored while offline. Each stored attendee becomes one CheckinRequest
     * with its own OfflineUploadCallback, so each result can be tied to its record.
     */
    private void checkOfflineAttendees() {
        List<OfflineAttendeeBean> offlineAttendees = OfflineAttendeeDao.getInstance().getAll();
        if (offlineAttendees.size() > 0) {
            for (OfflineAttendeeBean bean : offlineAttendees) {
                CheckinRequest request =
                        new CheckinRequest("/open/v2/check_attendee_in_or_out_with_return.do", bean.getEventId(),
                                bean.getBarcode(), bean.getStatus());
                TaskManager.getInstance().runSerial(request,
                        new OfflineUploadCallback(this, bean));
            }
            // Sent once, and only when at least one record exists. An empty store sends no request
            // and no message.
            handler.sendEmptyMessage(6);
        }
    }

    /**
     * 初始化滑动菜单.
     */
    private void initSlidingMenu() {
        // The behind view must be set before getSlidingMenu is configured, and onCreate calls this
        // ahead of setContentView.
        setBehindContentView(2130903051); // 左菜单框
        slidingMenu = getSlidingMenu();
        slidingMenu.setShadowWidthRes(2131296256);
        slidingMenu.setBehindOffsetRes(2131296257);
        slidingMenu.setTouchModeAbove(1);
        slidingMenu.setShadowDrawable(2130837798);
        // A scroll scale of 0 keeps the menu still while the content slides over it.
        slidingMenu.setBehindScrollScale(0.0f);
    }

    /**
     * 绑定菜单项.
     */
    private void bindMenuViews() {
        // 标题
        titleView = (TextView) findViewById(R.id.tv_header_title);
        titleIconView = (ImageView) findViewById(R.id.iv_header_icon);
        badgeIconView = (ImageView) findViewById(R.id.iv_badge_icon);

        // 菜单项
        menuToggleLayout = (LinearLayout) findViewById(R.id.ll_menu_toggle);
        menuItemTwoLayout = (LinearLayout) findViewById(R.id.ll_menu_item_two);
        menuItemThreeLayout = (LinearLayout) findViewById(R.id.ll_menu_item_three);
        menuItemFourLayout = (LinearLayout) findViewById(R.id.ll_menu_item_four);

        // 事件绑定
        menuToggleLayout.setOnClickListener(this);
    }

    /**
     * 绑定TAB菜单.
     */
    private void bindTabViews() {
        // Every tab, the avatar, the sync bar and the scan button share this activity's onClick,
        // which switches on the view id.
        avatarContainer = (FrameLayout) findViewById(R.id.fl_avatar);
        avatarContainer.setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        versionView = (TextView) findViewById(R.id.tv_user_version);
        firstTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_one);
        firstTabLayout.setOnClickListener(this);
        secondTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_two);
        secondTabLayout.setOnClickListener(this);
        thirdTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_three);
        thirdTabLayout.setOnClickListener(this);
        fourthTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_four);
        fourthTabLayout.setOnClickListener(this);
        fifthTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_five);
        fifthTabLayout.setOnClickListener(this);
        syncTabLayout = (RelativeLayout) findViewById(R.id.rl_sync_bar);
        syncTabLayout.setOnClickListener(this);
        messageCountView = (TextView) findViewById(R.id.tv_tab_three_label);

        // 默认为首页TAB
        firstTabLayout.setBackgroundColor(Color.BLACK);
        tabIconOne = (ImageView) findViewById(R.id.iv_icon_one);
        tabIconOne.setBackgroundResource(2130837704);
        tabIconTwo = (ImageView) findViewById(R.id.iv_icon_two);
        tabIconThree = (ImageView) findViewById(R.id.iv_icon_three);
        tabIconFour = (ImageView) findViewById(R.id.iv_icon_four);
        tabIconFive = (ImageView) findViewById(R.id.iv_icon_five);
        scanButton = (ImageView) findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(this);
        offlineIconView = (ImageView) findViewById(R.id.iv_offline_flag);
        // The offline flag shows whenever default subscribe is off. onResume and the second tab's
        // click keep it current.
        offlineIconView
                .setVisibility(UserPreferences.getInstance().isDefaultSubscribe() ? View.GONE
                        : View.VISIBLE);
    }

    /**
     * 更新用户数据.
     */
    private void refreshUserInfo() {
        // Must run after bindTabViews and after logoKey is set, because it writes into the bound
        // views and looks the avatar up by that key.
        UserBean bean = UserDao.getInstance().loadUser();
        userNameView.setText(bean.getViewName());
        try {
            // If the package lookup fails, the error is logged and the version label keeps its old
            // text.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionView.setText(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The avatar is resolved in three steps: the in-memory cache by logoKey, then the PNG file
        // cacheDir + logoKey + ".png", and only when both miss a download through ImageCache with
        // a MainHandler callback. A cache hit with a null or empty URI leaves the avatar unchanged
        // and triggers no download.
        if (ImageCache.getInstance().contains(logoKey)) {
            Uri uri = ImageCache.getInstance().getUri(logoKey);
            if (uri != null && !uri.equals(Uri.EMPTY))
                avatarView.setImageURI(uri);
        } else if (BitmapDrawable.createFromPath(ImageCache.cacheDir + logoKey + ".png") != null) {
            avatarView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir
                    + logoKey + ".png"));
        } else {
            ImageCache.getInstance().load(logoKey,
                    UserDao.getInstance().loadUser().getLogoUrl(), new MainHandler(this));
        }
    }

    /**
     * Called once from onCreate and paired with unregisterReceiver in onDestroy. Calling it again
     * would overwrite messageReceiver and leave the earlier receiver registered.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MyReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Highest priority, so this receiver is among the first to get the ordered broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.zalralin.eventdove.push.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }

    /**
     * Callback for the push alias set in onCreate. Code 0 only logs success, 6002 (timeout)
     * schedules what 18 carrying the alias on the handler after 1000 × 60 = 60,000 ms, and any
     * other code is logged as an error.
     */
    @Override
    public void gotResult(int code, final String alias, final Set<String> tags) {
        switch (code) {
        case 0:
            String alertMsg =
                    "Set tag and alias success, alias = " + alias + "; tags = " + tags;
            Log.i(logTag, alertMsg);
            break;
        case 6002:
            Log.i(logTag, "Failed to set alias and tags due to timeout. Try again after 60s.");
            handler.sendMessageDelayed(
                    handler.obtainMessage(18, alias),
                    1000 * 60);
            break;
        default:
            alertMsg = "Failed with errorCode = " + code + " " + alias + "; tags = " + tags;
            Log.e(logTag, alertMsg);
            break;
        }
    }

    /**
     * Only request code 0 is handled. RESULT_OK carrying a "logout" extra equal to "logout" sends
     * the user to SignInActivity and closes this screen, and RESULT_OK without it does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
        case 0:
            if (resultCode == RESULT_OK) {
                if (intent != null && intent.getStringExtra("logout") != null
                        && intent.getStringExtra("logout").equals("logout")) {
                    ActivityNavigator.startActivity(this, SignInActivity.class, null);
                    finish();
                }
                break;
            } else {
                // Any result code other than RESULT_OK, including RESULT_CANCELED, is handed to
                // the last attached fragment if there is one.
                if (contentCallback != null)
                    contentCallback.onValue(resultCode);
            }
        }
    }

    /**
     * Fragment回调
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each attached fragment replaces contentCallback, so only the most recently attached
        // fragment gets values. A fragment that does not implement IntValueListener makes the
        // attach throw.
        super.onAttachFragment(fragment);
        try {
            contentCallback = (IntValueListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onClick(View v) {
        // The five tab cases follow one pattern: set the title from the shared string array, paint
        // the chosen tab black and the rest transparent, set each icon to its selected or plain
        // image, lazily create the fragment, swap it into fl_content, and close the side menu.
        switch (v.getId()) {
        case R.id.fl_avatar:
            ActivityNavigator.startActivityWithTransition(this, PersonalCenterActivity.class, null);
            break;
        case R.id.ll_menu_toggle:
            showMenu();
            // The intro screen opens on the first menu toggle only, since the flag is cleared
            // right after. The MENU key does the same.
            if (UserPreferences.getInstance().isFirstLaunch()) {
                ActivityNavigator.startActivityWithTransition(this, IntroduceActivity.class, null);
                UserPreferences.getInstance().setFirstLaunch(false);
            }
            break;
        case R.id.btn_scan:
            // Tells CaptureActivity to open in scan type 0.
            Bundle scanBundle = new Bundle();
            scanBundle.putInt("type", 0);
            ActivityNavigator.startActivity(this, CaptureActivity.class, scanBundle);
            break;
        case R.id.rl_tab_one:
            titleIconView.setVisibility(View.GONE);
            titleIconView.setImageResource(2130837707);
            // The title index does not follow tab order: tab one uses entry 0, two uses 2, three
            // uses 3, four uses 1 and five uses 4.
            titleView.setText(getResources().getStringArray(2131099648)[0]);
            firstTabLayout.setBackgroundColor(Color.BLACK);
            secondTabLayout.setBackgroundColor(Color.TRANSPARENT);
            thirdTabLayout.setBackgroundColor(Color.TRANSPARENT);
            fourthTabLayout.setBackgroundColor(Color.TRANSPARENT);
            fifthTabLayout.setBackgroundColor(Color.TRANSPARENT);
            tabIconOne.setBackgroundResource(2130837704);
            tabIconTwo.setBackgroundResource(2130837709);
            tabIconThree.setBackgroundResource(2130837705);
            tabIconFour.setBackgroundResource(2130837711);
            tabIconFive.setBackgroundResource(2130837707);
            // Created once and reused, so later taps swap in the same instance without reloading
            // it.
            if (homeFragment == null)
                homeFragment = MiniEventFragment.getInstance();
            // commitAllowingStateLoss lets the swap go through even after the activity state is
            // saved, at the cost of the change not surviving a state restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, homeFragment)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().addToBackStack(null);
            getSlidingMenu().showContent();
            break;
        case R.id.rl_tab_two:
            // Opening the subscribed tab also turns default subscribe on, which hides the offline
            // flag at once and on every later resume.
            UserPreferences.getInstance().setDefaultSubscribe(true);
            offlineIconView
                    .setVisibility(UserPreferences.getInstance().isDefaultSubscribe() ? View.GONE
                            : View.VISIBLE);
            titleIconView.setVisibility(View.VISIBLE);
            titleIconView.setImageResource(2130837633);
            titleView.setText(getResources().getStringArray(2131099648)[2]);
            firstTabLayout.setBackgroundColor(Color.TRANSPARENT);
            secondTabLayout.setBackgroundColor(Color.BLACK);
            thirdTabLayout.setBackgroundColor(Color.TRANSPARENT);
            fourthTabLayout.setBackgroundColor(Color.TRANSPARENT);
            fifthTabLayout.setBackgroundColor(Color.TRANSPARENT);
            tabIconOne.setBackgroundResource(2130837703);
            tabIconTwo.setBackgroundResource(2130837710);
            tabIconThree.setBackgroundResource(2130837705);
            tabIconFour.setBackgroundResource(2130837711);
            tabIconFive.setBackgroundResource(2130837707);
            if (secondFragment == null)
                secondFragment = SubscribedEventsFragment.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, secondFragment)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().addToBackStack(null);
            getSlidingMenu().showContent();
            break;
        case R.id.rl_tab_three:
            titleIconView.setVisibility(View.GONE);
            titleView.setText(getResources().getStringArray(2131099648)[3]);
            firstTabLayout.setBackgroundColor(Color.TRANSPARENT);
            secondTabLayout.setBackgroundColor(Color.TRANSPARENT);
            thirdTabLayout.setBackgroundColor(Color.BLACK);
            fourthTabLayout.setBackgroundColor(Color.TRANSPARENT);
            fifthTabLayout.setBackgroundColor(Color.TRANSPARENT);
            tabIconOne.setBackgroundResource(2130837703);
            tabIconTwo.setBackgroundResource(2130837709);
            tabIconThree.setBackgroundResource(2130837706);
            tabIconFour.setBackgroundResource(2130837711);
            tabIconFive.setBackgroundResource(2130837707);
            if (thirdFragment == null)
                thirdFragment = MessagesFragment.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, thirdFragment)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().addToBackStack(null);
            getSlidingMenu().showContent();
            break;
        case R.id.rl_tab_four:
            titleIconView.setVisibility(View.GONE);
            titleView.setText(getResources().getStringArray(2131099648)[1]);
            firstTabLayout.setBackgroundColor(Color.TRANSPARENT);
            secondTabLayout.setBackgroundColor(Color.TRANSPARENT);
            thirdTabLayout.setBackgroundColor(Color.TRANSPARENT);
            fourthTabLayout.setBackgroundColor(Color.BLACK);
            fifthTabLayout.setBackgroundColor(Color.TRANSPARENT);
            tabIconOne.setBackgroundResource(2130837703);
            tabIconTwo.setBackgroundResource(2130837709);
            tabIconThree.setBackgroundResource(2130837705);
            tabIconFour.setBackgroundResource(2130837712);
            tabIconFive.setBackgroundResource(2130837707);
            if (fourthFragment == null)
                fourthFragment = TicketListFragment.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fourthFragment)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().addToBackStack(null);
            getSlidingMenu().showContent();
            break;
        case R.id.rl_tab_five:
            titleIconView.setVisibility(View.GONE);
            titleView.setText(getResources().getStringArray(2131099648)[4]);
            firstTabLayout.setBackgroundColor(Color.TRANSPARENT);
            secondTabLayout.setBackgroundColor(Color.TRANSPARENT);
            thirdTabLayout.setBackgroundColor(Color.TRANSPARENT);
            fourthTabLayout.setBackgroundColor(Color.TRANSPARENT);
            fifthTabLayout.setBackgroundColor(Color.BLACK);
            tabIconOne.setBackgroundResource(2130837703);
            tabIconTwo.setBackgroundResource(2130837709);
            tabIconThree.setBackgroundResource(2130837705);
            tabIconFour.setBackgroundResource(2130837711);
            tabIconFive.setBackgroundResource(2130837708);
            if (fifthFragment == null)
                fifthFragment = SettingsFragment.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fifthFragment)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().addToBackStack(null);
            getSlidingMenu().showContent();
            break;
        case R.id.rl_sync_bar:
            ActivityNavigator.startActivity(this, SyncAttendeesActivity.class, null);
            break;
        }
    }

    /**
     * The order matters: the sliding menu is set up before the content view, views are bound
     * before refreshUserInfo writes to them, and logoKey is set before the avatar lookup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSlidingMenu();
        setContentView(2130903040);
        bindMenuViews();
        bindTabViews();
        ShareSDK.initSDK(this);
        Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        UserBean bean = UserDao.getInstance().loadUser();
        // When the share SDK has no valid Weibo session but the stored user is marked bound (1),
        // the stored nickname, token and uid are imported as JSON so sharing works without signing
        // in again.
        if (!weibo.isValid() && bean.getSinaBound() == 1) {
            PlatformDb weiboDb = weibo.getDb();
            PlatformWeiboBean weiboBean = new PlatformWeiboBean();
            weiboBean.setNickname(bean.getSina_name());
            weiboBean.setToken(bean.getSina_token());
            weiboBean.setWeibo(bean.getSina_uid());
            weiboDb.importData(new Gson().toJson(weiboBean).toString());
        }
        logoKey = "user_logo_" + UserDao.getInstance().loadUser().getLoginId();
        refreshUserInfo();
        // 默认加载
        homeFragment = MiniEventFragment.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, homeFragment)
                .commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().addToBackStack(null);
        getSlidingMenu().showContent();
        // In offline mode, queued check-ins stay stored and only a toast is shown. Otherwise they
        // are uploaded now.
        if (UserPreferences.getInstance().isOffline()) {
            Toast.makeText(this, "当前为离线签到模式，可在设置中取消", Toast.LENGTH_SHORT).show();
        } else {
            checkOfflineAttendees();
        }
        // The receiver is registered before the alias binding and the network requests, so pushes
        // that come in while those run are not missed.
        registerMessageReceiver();
        // 绑定Alias
        JPushInterface.setAliasAndTags(
                getApplicationContext(),
                "" + UserDao.getInstance().loadUser().getLoginId(),
                null, this);
        // 获取未读消息
        fetchMessages();
        // Both requests go through the serial runner, so the events request runs after the
        // unread-messages request.
        fetchEvents("/open/v2/get_events.do");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(messageReceiver);
        ShareSDK.stopSDK(this);
        EventDoveApp app = (EventDoveApp) getApplication();
        // The location client is held by the application, so it is destroyed and cleared here to
        // end it with this screen.
        if (app.locationClient != null) {
            app.locationClient.destroy();
            app.locationClient = null;
        }
        // The fragments come from getInstance and outlive this activity, so their data is reset
        // and the held references are dropped. A later onCreate starts with empty lists.
        if (homeFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(homeFragment);
            homeFragment = null;
            MiniEventFragment.getInstance().resetEvents();
        }
        if (thirdFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(thirdFragment);
            thirdFragment = null;
            MessagesFragment.getInstance().clearMessages();
        }
        if (fourthFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fourthFragment);
            fourthFragment = null;
            TicketListFragment.getInstance().resetAdapter();
        }
        if (fifthFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fifthFragment);
            fifthFragment = null;
        }
        if (secondFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(secondFragment);
            secondFragment = null;
            SubscribedEventsFragment.getInstance().clearEvents();
        }
    }

    // 处理返回键与MENU键，MENU键显示菜单
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true and never reaches super, so the system's default back action
        // does not run. Other keys, after any MENU handling, go to super.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the menu is open, back only closes it and does not count toward exit.
            if (slidingMenu.isMenuShowing()) {
                showContent();
            } else {
                // The first press (count 0) shows a toast and schedules ResetFlagTimerTask after 3
                // × 1000 = 3,000 ms. The second (count 1) ends the process. Higher counts match no
                // case.
                switch (backPressCount++) {
                case 0:
                    Toast.makeText(this,
                            getResources().getString(2131361866), Toast.LENGTH_SHORT)
                            .show();
                    new Timer().schedule(new ResetFlagTimerTask(this), 3 * 1000);
                    break;
                case 1:
                    System.exit(0);
                    break;
                }
            }
        } else {
            // MENU toggles the side menu and, on the first launch, also opens the intro screen.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (UserPreferences.getInstance().isFirstLaunch()) {
                    ActivityNavigator.startActivityWithTransition(this, IntroduceActivity.class, null);
                    UserPreferences.getInstance().setFirstLaunch(false);
                }
                if (slidingMenu.isMenuShowing()) {
                    showContent();
                } else {
                    showMenu();
                }
            }
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Clearing resumed here means pushes that come while the screen is hidden update the count
     * without a notification.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgent.onPause(this);
    }

    /**
     * Brings the badge back in line with the static unread count, which showMessageNotification
     * may have raised while another screen was in front, and sets backPressCount back to 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        backPressCount = 0;
        resumed = true;
        offlineIconView
                .setVisibility(UserPreferences.getInstance().isDefaultSubscribe() ? View.GONE
                        : View.VISIBLE);
        // A count of 0 hides both the badge icon and the number. Any other value shows them with
        // that number, for example "3".
        if (MessageReceiver.unreadCount == 0) {
            badgeIconView.setVisibility(View.GONE);
            messageCountView.setVisibility(View.GONE);
        } else {
            badgeIconView.setVisibility(View.VISIBLE);
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText("" + MessageReceiver.unreadCount);
        }
        JPushInterface.resumePush(getApplicationContext());
    }

    /**
     * Only delegates to the base class. No state of this activity is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

}
