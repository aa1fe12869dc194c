/*
 * Drives the settings screen: it measures the image cache, shows the user name and offline-mode
 * state, and routes every row tap through one onClick switch keyed by view id. Slow work such as
 * the version check, the APK download and the offline check-in upload runs through TaskManager.
 * Its callbacks never touch views; they post numbered messages to handler, a SettingsHandler that
 * updates toasts and dialogs on the main thread. Views are looked up in onActivityCreated, after
 * onCreateView has inflated rootView, so no view field is usable before then.
 */
package com.zalralin.eventdove.attendee;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.CheckinRequest;
import com.zalralin.eventdove.api.VersionCheckRequest;
import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.bean.VersionBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.db.store.OfflineAttendeeDao;
import com.zalralin.eventdove.db.store.OfflineEventsConfigDao;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.db.store.OfflineTicketsDao;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.AuthPage;
import com.zalralin.eventdove.ui.IntValueListener;
import com.zalralin.eventdove.ui.PersonalCenterActivity;
import com.zalralin.eventdove.ui.SettingsContactUsActivity;
import com.zalralin.eventdove.ui.SettingsSendSuggestionsActivity;
import com.zalralin.eventdove.ui.SignInActivity;
import com.zalralin.eventdove.ui.common.DialogHelper;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.util.NetworkUtil;
import com.zalralin.eventdove.util.SystemUtils;

import java.io.File;
import java.util.List;

/**
 * Settings Page
 *
 */
public class SettingsFragment extends Fragment implements View.OnClickListener,IntValueListener {
    /**
     * Created lazily by getInstance and returned to every later caller.
     */
    private static SettingsFragment instance;
    private final static String TAG = "Planner:" + SettingsFragment.class.getSimpleName();
    protected TextView usernameText, cacheSizeText;
    protected Button logoutButton;
    protected RelativeLayout personalCenterRow, authRow, offlineSyncRow, clearCacheRow, infoRow, suggestionsRow, versionRow, aboutRow, contactUsRow;
    protected CheckBox offlineSyncCheckBox;
    private ProgressDialog progressDialog;
    protected View rootView;
    /**
     * Callbacks post codes 1 to 7 here, and SettingsHandler acts on them through this fragment's
     * views and dialogs.
     */
    Handler handler = new SettingsHandler(this);


    public static SettingsFragment getInstance() {
        if (instance == null) {
            instance = new SettingsFragment();
        }
        return instance;
    }

    /**
     * Opens the downloaded file with an ACTION_VIEW intent, typed by the MIME type the platform
     * maps to the apk extension. FLAG_ACTIVITY_NEW_TASK lets the installer start as its own task.
     * SettingsHandler case 4 calls this after closing the progress dialog.
     */
    void installApk(File apkFile) {
        Intent apkinstallIntent = new Intent();
        apkinstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        apkinstallIntent.setAction(Intent.ACTION_VIEW);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
        apkinstallIntent.setDataAndType(Uri.fromFile(apkFile), type);
        startActivity(apkinstallIntent);
    }

    private void initViews() {
        usernameText = (TextView) rootView.findViewById(R.id.username);
        cacheSizeText = (TextView) rootView.findViewById(R.id.cache_size_text);
        // If measuring or formatting the cache folder fails, the label falls back to "0KB" and the
        // screen still loads.
        try {
            long size = SystemUtils.getFolderSize(new File(ImageCache.cacheDir));
            cacheSizeText.setText(SystemUtils.formatSize(size));
        } catch (Exception e) {
            cacheSizeText.setText("0KB");
        }
        usernameText.setText(UserDao.getInstance().loadUser().getUsername() + "");
        offlineSyncCheckBox = (CheckBox) rootView.findViewById(R.id.offline_sync_checkbox);

        // The saved state is applied before the listener is attached, so loading the screen
        // neither rewrites the preference nor starts an offline upload.
        offlineSyncCheckBox.setChecked(UserPreferences.getInstance().isOffline());
        offlineSyncCheckBox.setOnCheckedChangeListener(new OfflineSyncToggleListener(this));
        personalCenterRow = (RelativeLayout) rootView.findViewById(R.id.personal_centre);
        authRow = (RelativeLayout) rootView.findViewById(R.id.auth);
        offlineSyncRow = (RelativeLayout) rootView.findViewById(R.id.offline_sync);
        clearCacheRow = (RelativeLayout) rootView.findViewById(R.id.clear_cache);
        infoRow = (RelativeLayout) rootView.findViewById(R.id.info);
        contactUsRow = (RelativeLayout) rootView.findViewById(R.id.contact_us);
        suggestionsRow = (RelativeLayout) rootView.findViewById(R.id.suggestions);
        versionRow = (RelativeLayout) rootView.findViewById(R.id.version);
        aboutRow = (RelativeLayout) rootView.findViewById(R.id.about);
        logoutButton = (Button) rootView.findViewById(R.id.logout);
        bindClickListeners();
    }

    /**
     * Every row and the logout button share this fragment as listener, and onClick tells them
     * apart by id. A new row therefore needs both a binding here and a case there.
     */
    private void bindClickListeners() {
        personalCenterRow.setOnClickListener(this);
        authRow.setOnClickListener(this);
        offlineSyncRow.setOnClickListener(this);
        clearCacheRow.setOnClickListener(this);
        infoRow.setOnClickListener(this);
        contactUsRow.setOnClickListener(this);
        suggestionsRow.setOnClickListener(this);
        versionRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
    }

    /**
     * Reads every stored offline check-in and queues one CheckinRequest per record with its event
     * id, barcode and status. With no records it does nothing and shows no toast. Each record gets
     * its own OfflineAttendeeUploadCallback, which deletes it on success or posts 7 on failure.
     */
    final void syncOfflineAttendees() {
        List<OfflineAttendeeBean> beans = OfflineAttendeeDao.getInstance().getAll();
        if (beans.size() > 0) {
            for (OfflineAttendeeBean bean : beans) {
                CheckinRequest request = new CheckinRequest("/open/v2/check_attendee_in_or_out_with_return.do", bean.getEventId(), bean.getBarcode(), bean.getStatus());
                TaskManager.getInstance().runSerial(request, new OfflineAttendeeUploadCallback(this, bean));
            }
            // Message 6 is posted once all uploads are queued, not after they finish, so its toast
            // can appear before a code 7 failure toast.
            handler.sendEmptyMessage(6);
        }
    }

    /**
     * Without a network the user gets a toast and the wireless settings screen instead of a
     * request. Otherwise the installed version code goes to the server, and VersionCheckCallback
     * posts 1 (newer version, with its URL), 2 (already current) or 3 (failure).
     */
    private void checkForUpdate() {
        if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(getActivity(), R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(
                    Settings.ACTION_WIRELESS_SETTINGS));
        } else {
            VersionCheckRequest request = new VersionCheckRequest("/open/v2/get_client_latest_version.do", new VersionBean(NetworkUtil.getAppVersionCode()+"", "1"));
            TaskManager.getInstance().runSerial(request, new VersionCheckCallback(this, request));
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays up until SettingsHandler case 4 or 5 calls
     * dismissProgressDialog. Each call replaces the field with a new dialog.
     */
    final void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.updating));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        // The null check covers a dismiss that arrives before any dialog was ever shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews reads views from rootView, which onCreateView has inflated by the time this
        // runs.
        initViews();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.personal_centre:
                ActivityNavigator.startActivityWithTransition(getActivity(), PersonalCenterActivity.class, bundle);
                break;
            case R.id.offline_sync:
                // Writes the opposite of the checkbox to preferences, then copies the preference
                // back into the box. When the state changes, setChecked fires
                // OfflineSyncToggleListener, which saves it again and uploads offline check-ins
                // when offline mode turns off. Example: the box is checked, the row is tapped, the
                // preference becomes false, the box unchecks and the upload starts.
                UserPreferences.getInstance().setOffline(offlineSyncCheckBox.isChecked() ? false : true);
                offlineSyncCheckBox.setChecked(UserPreferences.getInstance().isOffline());
                break;
            case R.id.auth:
                ActivityNavigator.startActivityWithTransition(getActivity(), AuthPage.class, null);
                break;
            case R.id.clear_cache:
                // Only the confirm button clears the cache; the negative button and cancelling
                // just close the dialog.
                DialogHelper.showDialog(getActivity(), R.string.dialog_title1, R.string.settings_clear_cache, R.string.got_it, new ClearCacheConfirmListener(this),
                        R.string.cancel, new ClearCacheDismissListener(this), new ClearCacheCancelListener(this)).show();
                break;
            case R.id.contact_us:
                ActivityNavigator.startActivity(getActivity(), SettingsContactUsActivity.class, bundle);
                break;
            case R.id.suggestions:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityNavigator.startActivity(getActivity(), SettingsSendSuggestionsActivity.class, bundle);
                break;
            case R.id.version:
                checkForUpdate();
                break;
            case R.id.about:
                Toast.makeText(getActivity(), getString(R.string.waiting), Toast.LENGTH_SHORT).show();
                break;
            case R.id.logout:
                // Logout clears the remembered-login flags and offline mode, then every local
                // table, the app session and each ShareSDK platform account that is still valid.
                // Only after that does it open sign-in and finish this activity, so the back key
                // cannot return here.
                UserPreferences.getInstance().setRemember(false);
                UserPreferences.getInstance().setSinaRemember(false);
                UserPreferences.getInstance().setLinkedinRemember(false);
                UserPreferences.getInstance().setOffline(false);
                UserDao.getInstance().clearUsers();
                OfflineTicketsDao.getInstance().clearAll();
                EventDao.getInstance().clearAll();
                AttendeeDao.getInstance().clearAll();
                OfflineEventsConfigDao.getInstance().clearAll();
                EventDoveApp.getInstance().clearSession();
                EventDoveApp.getInstance().setLoggedIn(false);
                Platform[] platforms = ShareSDK.getPlatformList(getActivity());
                for (Platform platform : platforms) {
                    if (platform.isValid()) {
                        platform.removeAccount();
                    }
                }
                ActivityNavigator.startActivity(getActivity(), SignInActivity.class, null);
                getActivity().finish();
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across configuration changes, so fields such as handler and
        // progressDialog outlive a rotation.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent; the fragment machinery attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_settings, null);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onValue(int value) {
    }
}
