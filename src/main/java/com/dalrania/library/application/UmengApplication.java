/*
 * Extends the common application to set up Umeng analytics and update checking at startup, and
 * hands each update-check result to a registered callback. The setup runs in onCreate. There, an
 * update listener sorts a result by network type, ignore state and whether the package is already
 * downloaded, then calls one callback method. The context and callBack fields are shared state set
 * through setUmengCallBack or setDialogContext, and both dialog methods do nothing while context
 * is null. Their title, message and response or file parameters match those the detailed onUpdate
 * and onExistFile callbacks receive.
 */
package com.dalrania.library.application;

import android.content.Context;
import android.view.View;

import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.widgets.MaterialDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

import java.io.File;

public abstract class UmengApplication extends CommonApplication {

    /**
     * Used to build dialogs and to start downloads or installs; null until one of the two setters
     * runs, and each setter call overwrites it.
     */
    private Context context;

    /**
     * Every use in the listener checks for null, so a result that arrives before setUmengCallBack
     * is dropped.
     */
    private IUmengCallBack callBack;

    /**
     * Shows a cancelable dialog. The positive button starts downloading the given response. The
     * negative button dismisses it, and also marks this update as ignored when dialog.isIgnore()
     * returns true.
     */
    public void showUpdateDialog(String title, String msg, final UpdateResponse response) {
        if (context != null) {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title).setMessage(msg).setCancelable(true).setPositiveButton("下载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    UmengUpdateAgent.startDownload(context, response);
                }
            }).setNegativeButton("下次", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // 忽略更新
                    if (dialog.isIgnore()) {
                        UmengUpdateAgent.ignoreUpdate(context, response);
                    }
                }
            }).setIgnoreViewEnable().show();
        }
    }

    /**
     * Offers to install a package file that is already downloaded; there is no ignore handling
     * here, so the negative button only dismisses.
     */
    public void showExistDialog(String title, String msg, final File file) {
        if (context != null) {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title).setMessage(msg).setCancelable(true).setPositiveButton("安装", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // 直接安装本地文件
                    UmengUpdateAgent.startInstall(context, file);
                }
            }).setNegativeButton("下次", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Sets both shared fields together; the context given here also overwrites any value from
     * setDialogContext.
     */
    public void setUmengCallBack(Context context, IUmengCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Replaces only the dialog context and leaves the callback as it was.
     */
    public void setDialogContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Umeng setup runs only when defaultProcess is true; otherwise no update listener is
        // registered and the callback never fires.
        if (defaultProcess) {
            //友盟相关
            MobclickAgent.setDebugMode(false);
            MobclickAgent.updateOnlineConfig(this);
            MobclickAgent.openActivityDurationTrack(false);
            AnalyticsConfig.enableEncrypt(true);

            // Checks may run on any network, and the SDK's own popup is off, so the listener below
            // decides what the user sees.
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.setUpdateAutoPopup(false);
            // 友盟更新监听
            UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                @Override
                public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                    // Status values other than 0 and 1 match no case and have no effect.
                    switch (updateStatus) {
                        case 0: //has update
                            // The argument-free onUpdate fires for every available update, before
                            // the network and file checks below.
                            if (callBack != null) callBack.onUpdate();
                            // 判断是否有下载好的文件
                            File file = UmengUpdateAgent.downloadedFile(sInstance, updateInfo);
                            // When SystemTool.isWiFi is true, the ignore flag is not checked: a
                            // missing file is downloaded with no prompt, and an existing one goes
                            // to onExistFile. Otherwise an ignored update only triggers
                            // onLocalIgnore, and an unignored one gets either a download prompt or
                            // the existing file.
                            if (SystemTool.isWiFi(sInstance)) {
                                if (file == null) {
                                    // 仅wifi环境下才自动下载
                                    UmengUpdateAgent.startDownload(sInstance, updateInfo);
                                } else {
                                    // 存在本地文件
                                    if (callBack != null)
                                        callBack.onExistFile(sInstance, "新版本v" + updateInfo.version + "已下载", updateInfo.updateLog, file);
                                }
                            } else {
                                if (UmengUpdateAgent.isIgnore(sInstance, updateInfo)) {
                                    // 忽略更新则不提示
                                    if (callBack != null) callBack.onLocalIgnore();
                                } else {
                                    // 有更新，但非wifi环境下手动提示
                                    if (file == null) {
                                        // 不存在本地文件，就提示下载
                                        if (callBack != null)
                                            callBack.onUpdate(sInstance, "发现新版本：v" + updateInfo.version, updateInfo.updateLog, updateInfo);
                                    } else {
                                        // 存在本地文件
                                        if (callBack != null)
                                            callBack.onExistFile(sInstance, "新版本v" + updateInfo.version + "已下载", updateInfo.updateLog, file);
                                    }
                                }
                            }
                            break;
                        case 1:
                            // For status 1, onNoUpdate is reported only when
                            // UpdateConfig.isUpdateForce() is true.
                            if (callBack != null && UpdateConfig.isUpdateForce())
                                callBack.onNoUpdate();
                            break;
                    }
                }
            });
        }
    }

    /**
     * The no-argument methods signal the outcome, while the overloads carrying context, title and
     * log pass along what the two dialog methods take.
     */
    public interface IUmengCallBack {

        void onNoUpdate();

        void onUpdate();

        void onLocalIgnore();

        void onUpdate(Context context, String title, String updateLog, UpdateResponse updateInfo);

        void onExistFile(Context context, String title, String updateLog, File file);
    }

}
