/*
 * Process-wide singleton that opens and closes the four real-name dialogs on the game's current
 * activity and exposes the notice dialog's commit input. Every show method builds a new dialog and
 * stores it in its field. Every dismiss method closes the stored dialog and clears the field. One
 * shared dialogShowing flag is set by any show and cleared by any dismiss that finds a dialog. The
 * commit dialog and the countdown panel are created in runnables posted through
 * GameServiceManager, so their fields are filled only after those runnables run. dismissAll closes
 * all four dialogs.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.text.TextUtils;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.net.ServerApi;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class RealNameManager {
    private NoticeDialog noticeDialog;
    private RealNameWebDialog webDialog;
    private CommitDialog commitDialog;
    private CountdownPanel countdownPanel;

    /**
     * Starts true and is only stored and returned here.
     */
    private boolean enabled = true;
    /**
     * One flag covers all four dialogs. Closing any single dialog sets it false, even if another
     * dialog is still open.
     */
    private boolean dialogShowing = false;

    /**
     * The holder class is initialised on the first call, which creates the single instance lazily.
     */
    public static RealNameManager getInstance() {
        return SingletonHolder.instance;
    }
   /*
    * whether the commit info of the notice dialog is verified
    */
    public boolean isVerified() {
        // This and the getters and setCommitName below read noticeDialog without a null check.
        // They must only be called while a notice dialog exists, that is, after showNoticeDialog
        // and before dismissNoticeDialog.
        return noticeDialog.getCommitInfoView().validate();
    }
   /*
    * get the commit name
    */
    public String getCommitName2() {
        return noticeDialog.getCommitInfoView().getCommitName();
    }
   /*
    * get the commit  id
    */
    public String getCommitId2() {
        return noticeDialog.getCommitInfoView().getCommitId();
    }
   /*
    * reset the commit bottom view of the notice dialog
    */
    public void dismissCommitView() {
        // Unlike the getters above, this does nothing when there is no notice dialog or it has no
        // bottom view.
        CommitBottomView commitBottomView = noticeDialog == null ? null : noticeDialog.getCommitBottomView();
        if (commitBottomView != null) {
            commitBottomView.resetState();
        }
    }
   /*
    * show the commit dialog on the current activity
    */
    public void showCommitDialog(final boolean isCancellable, final boolean showHintText,
            final String commitName) {
        // TextUtils.isEmpty is true for both null and "", so either value shows nothing and leaves
        // the float view background unchanged.
        if (!TextUtils.isEmpty(commitName)) {
            FloatingWindowService.setFloatViewStatusBackground(true);
            // The dialog is built later on the poster's queue, so commitDialog is still unset when
            // this method returns. The float view background is set to true before that, and only
            // dismissAll sets it back.
            GameServiceManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    commitDialog = new CommitDialog(GameServiceManager.getInstance().getCurrentActivity(),
                            commitName, isCancellable, showHintText);
                    commitDialog.show();
                    dialogShowing = true;
                }
            });
        }
    }
   /*
    * show the notice dialog
    */
    public void showNoticeDialog(boolean isCancellable) {
        noticeDialog = new NoticeDialog(GameServiceManager.getInstance().getCurrentActivity(), isCancellable);
        noticeDialog.show();
        dialogShowing = true;
    }
   /*
    * show the real-name web dialog
    */
    public void showWebDialog(boolean isCancellable) {
        // The dialog receives the negation of isCancellable; passing true gives it false.
        webDialog = new RealNameWebDialog(GameServiceManager.getInstance().getCurrentActivity(), !isCancellable);
        webDialog.show();
        dialogShowing = true;
    }
   /*
    * show the countdown panel on the current activity
    */
    public void showCountdownDialog() {
        // The panel is built in a posted runnable. A dismissCountdownDialog call made before the
        // runnable runs finds the field null and does nothing.
        GameServiceManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                countdownPanel = new CountdownPanel(GameServiceManager.getInstance().getCurrentActivity());
                countdownPanel.show();
                dialogShowing = true;
            }
        });
    }
   /*
    * disMiss the commitDialog
    */
    public void dismissCommitDialog() {
        // Calling it again is a no-op, and the shared flag is left unchanged.
        if (commitDialog != null) {
            commitDialog.dismiss();
            commitDialog = null;
            dialogShowing = false;
        }
    }
   /*
    * disMiss the notice dialog
    */
    public void dismissNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
            dialogShowing = false;
        }
    }
   /*
    * disMiss web dialog
    */
    public void dismissWebDialog() {
        if (webDialog != null) {
            webDialog.dismiss();
            webDialog = null;
            dialogShowing = false;
        }
    }
   /*
    * disMiss  count down dialog
    */
    public void dismissCountdownDialog() {
        if (countdownPanel != null) {
            countdownPanel.dismiss();
            countdownPanel = null;
            dialogShowing = false;
        }
    }
   /*
    * whether the dialog is showing or not
    */
    public boolean isDialogShowing() {
        return dialogShowing;
    }
   /*
    * set the commit name on the notice dialog
    */
    public void setCommitName(String commitName) {
        noticeDialog.getCommitInfoView().setCommitName(commitName);
    }
   /*
    * on success, close the web dialog and show the countdown panel
    */
    public void switchToCountdown(boolean isSuccessful) {
        // A false result leaves the web dialog open and shows no countdown.
        if (isSuccessful) {
            dismissWebDialog();
            showCountdownDialog();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * This is called both from the countdown panel's tick and from its button. It resets the float
     * view background, calls ServerApi.showWelfareIfDue, and then closes each dialog. Each dismiss
     * skips dialogs that are not open.
     */
    public void dismissAll() {
        FloatingWindowService.setFloatViewStatusBackground(false);
        ServerApi.showWelfareIfDue();
        dismissCommitDialog();
        dismissWebDialog();
        dismissNoticeDialog();
        dismissCountdownDialog();
    }

    private static class SingletonHolder {
        public static RealNameManager instance = new RealNameManager();
    }
}
