/*
 * Runs a screen that shares a token for a set of files. onCreate reads file URIs from the
 * launching intent's extras, computes a share token and one destination path per file, sets
 * maxProgress to the file count, and starts a ShareTask on its own thread. The mail, SMS and
 * clipboard actions use the token only once shareReady is true. Until then they record a
 * pendingAction code and show progress instead. When launched with the safe-sms or safe-email
 * extras, the activity uses a transparent theme, starts that share at once, and finishes on pause.
 */
package com.galtetor.legacy.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galtetor.app.App;
import com.brivelor.safe.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseLockActivity;
import unnamed.DeviceUtils;
import unnamed.HexUtils;
import unnamed.Logger;
import unnamed.RemoteConfigClient;
import unnamed.ShareTask;

/**
 * Progress, readiness and the URI list are reached from outside through the static accessors
 * below, which take the activity as their first argument.
 */
public class SafeSendActivity extends BaseLockActivity {
    protected SharedPreferences preferences;
    protected App app;
    private Handler handler;
    public String shareToken;
    public ArrayList<String> destinationPaths;

    private ArrayList<Uri> fileUris = new ArrayList<>();
    private boolean shareReady = false;
    private int progress = 0;
    private int maxProgress = 0;
    /**
     * Holds -1 when nothing is waiting, 0 for mail, 1 for SMS and 2 for copy. A share method sets
     * it when it is called before shareReady is true.
     */
    private int pendingAction = -1;
    private boolean allowCancel = false;

    /**
     * Feeds only the duration text of the experiment message. With the default of 20,
     * appendDuration writes "20 sec".
     */
    private double shareDurationInSeconds = 20;
    private LinearLayout mailOption;
    private LinearLayout smsOption;
    private LinearLayout copyOption;

    private boolean safeSms = false;
    private boolean safeEmail = false;

    private boolean fromSafeIntent = false;

    private Thread workerThread;

    public ProgressDialog progressDialog = null;
    public ProgressBar progressBar = null;
    public Button sendButton = null;
    public AlertDialog alertDialog = null;

    private Date startTime;

    /**
     * Returns the value just assigned, as a Java assignment expression does. The other accessors
     * read or write private state the same way.
     */
    public static int setProgressCount(final SafeSendActivity activity, final int i) {
        return activity.progress = i;
    }

    public static ArrayList getFileUris(final SafeSendActivity safeSendActivity) {
        return safeSendActivity.fileUris;
    }

    public static boolean setShareReady(final SafeSendActivity safeSendActivity, final boolean shareReady) {
        return safeSendActivity.shareReady = shareReady;
    }

    public static int getProgress(final SafeSendActivity safeSendActivity) {
        return safeSendActivity.progress;
    }

    public static int getMaxProgress(final SafeSendActivity safeSendActivity) {
        return safeSendActivity.maxProgress;
    }

    protected void onCreate(Bundle savedInstanceState) {
        Bundle sendBundle;
        Intent intent = getIntent();
        sendBundle = intent.getExtras();

        if (sendBundle != null) {
            safeSms = sendBundle.getBoolean("safe-sms");
            safeEmail = sendBundle.getBoolean("safe-email");
        }

        Window window = getWindow();
        window.setFlags(0x20, 0x20);
        window.setFlags(0x40000, 0x40000);

        // The theme is set before super.onCreate and setContentView so that the transparent style
        // applies to this window.
        if (safeSms || safeEmail) {
            fromSafeIntent = true;
            setTheme(R.style.TransparencyTheme);
        }

        super.onCreate(savedInstanceState);

        DeviceUtils.lockPortraitIfSmall(this);

        Logger.debug("onCreate");

        app = (App) getApplication();
        preferences = getApplication().getSharedPreferences("com.brivelor.galtetor.preferences", 0);

        // This runs before the token is computed and the layout exists. shareReady is still false,
        // so shareSms only stores pendingAction 1. showProgressDialog then returns early because
        // sendButton is still null.
        if (safeSms) {
            shareSms(null);
        } else if (safeEmail) {
            shareMail(null);
        }

        setContentView(R.layout.safe_send);

        progressBar = (ProgressBar) findViewById(R.id.content_progress);
        sendButton = (Button) findViewById(R.id.send_button);
        mailOption = (LinearLayout) findViewById(R.id.mail_option);
        smsOption = (LinearLayout) findViewById(R.id.sms_option);
        copyOption = (LinearLayout) findViewById(R.id.copy_option);
        startTime = new Date();
        if (null != sendBundle) {
            // On a repeated onCreate from onNewIntent, fileUris is not cleared. URIs from earlier
            // intents stay in the list, so maxProgress and destinationPaths count them all.
            ArrayList uriList = sendBundle.getParcelableArrayList("compressedFiles");
            fileUris.addAll(uriList);
        }
        shareToken = computeShareToken();

        destinationPaths = new ArrayList<String>(fileUris.size());
        for (int i = 0; i < fileUris.size(); i++) {
            // destinationPaths lines up index-for-index with fileUris. A null URI yields a null
            // entry.
            destinationPaths.add(i, buildDestinationPath((Uri) fileUris.get(i)));
        }

        maxProgress = fileUris.size();

        workerThread = new Thread(new ShareTask(this));
        workerThread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        doFinish(null);
    }

    @Override
    protected void onPause() {
        // For a normal launch, the option highlights are cleared so they do not stay pressed on
        // return. A safe-intent launch instead closes once the chooser or mail app covers it.
        if (!fromSafeIntent) {
            mailOption.setSelected(false);
            smsOption.setSelected(false);
            copyOption.setSelected(false);
        } else {
            doFinish(null);
        }


        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private String buildMessage(boolean prepareForHTML) {
        StringBuilder sb = new StringBuilder();
        final RemoteConfigClient remoteConfigClient = App.getFeatureFlags();
        // The default text is replaced only when the experiment JSON has both keys. getString
        // throws on a missing "tracking-label", which skips the message-body read.
        if(remoteConfigClient.isInExperiment(this, "safe-send-message-body")) {
            String defaultMessage = getString(R.string.message_your_secret_code_is);
            JSONObject experimentObject = remoteConfigClient.getExperimentValues(this, "safe-send-message-body");
            if(null != experimentObject) {
                try {
                    experimentObject.getString("tracking-label");
                    defaultMessage = experimentObject.getString("message-body");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            sb.append(defaultMessage).append(" ");
            appendDuration(sb);
        } else {
            sb.append(getString(R.string.message_the_safe_item));
        }
        StringBuilder builder = new StringBuilder();
        builder.append(sb.toString());
        builder.append(": ");
        // For mail the result looks like "text 20 sec: <br>token". Html.fromHtml in shareMail
        // turns the break tag into a new line. SMS gets the plain "text 20 sec: token".
        if (prepareForHTML) builder.append("<br>");
        builder.append(shareToken);

        return builder.toString();
    }

    private StringBuilder appendDuration(final StringBuilder builder) {
        Logger.debug("mShareDurationInSeconds = %d", shareDurationInSeconds);
        // The boundaries are inclusive on the lower units: 60 gives "60 sec" and 3600 gives "60
        // min". 5400 falls through to hours: 1.5 rounds to "2 hours".
        if (shareDurationInSeconds <= 60) {
            builder.append((int) shareDurationInSeconds + " sec");
        } else if (shareDurationInSeconds <= 3600) {
            builder.append((int) Math.round(shareDurationInSeconds / 60) + " min");
        } else if (shareDurationInSeconds < 86400) {
            builder.append((int) Math.round(shareDurationInSeconds / 60 / 60) + " hours");
        } else {
            // 86400 gives "1 day", and 20 days still reads "20 days". 30 days reaches the weeks
            // branch: 30 / 7 is integer division, giving "4 weeks".
            long longValue = Math.round(shareDurationInSeconds / 60 / 60 / 24);
            if (longValue == 1) {
                String age = longValue + " day";
                builder.append(age);
            } else if (longValue > 1 && longValue < 21) {
                String age = longValue + " days";
                builder.append(age);
            } else {
                String age = Math.round(longValue / 7) + " weeks";
                builder.append(age);
            }
        }
        return builder;
    }

    private String prepareShare() {
        return "";
    }

    public void copyToClipboard(View view) {
        copyOption.setSelected(true);
        // While the worker is not ready, the copy option stays selected. It is deselected only
        // after a successful copy.
        if (!shareReady) {
            pendingAction = 2;
            showProgressDialog();
        } else {
            ClipboardManager clipMan;
            // Before Honeycomb only the android.text clipboard exists. Later versions use ClipData
            // with a label.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                clipMan = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipMan.setText(shareToken);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("safe send", shareToken);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(this, this.getResources().getString(R.string.safe_token_clipboard_copy_toast), Toast.LENGTH_LONG).show();
            copyOption.setSelected(false);

        }
    }

    public void shareMail(View view) {
        if(!fromSafeIntent) mailOption.setSelected(true);

        if (!shareReady) {
            pendingAction = 0;
            showProgressDialog();
        } else {
            prepareShare();

            String msgText = this.buildMessage(true);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            // The rfc822 type targets mail apps directly, without a chooser. A missing handler is
            // caught below and shown as a toast.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msgText));

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, this.getResources().getString(R.string.toast_error_starting_intent), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void shareSms(View view) {
        if(!fromSafeIntent) smsOption.setSelected(true);

        if (!shareReady) {
            pendingAction = 1;
            showProgressDialog();
        } else {

            String msgText = this.buildMessage(false);

            Intent intent = new Intent(Intent.ACTION_SEND);
            // Plain text goes through a chooser, so any app accepting text/plain can send it, not
            // only SMS apps.
            intent.setType("text/plain");

            intent.putExtra(Intent.EXTRA_TEXT, msgText);

            try {
                startActivity(Intent.createChooser(intent, getString(R.string.message_chooser)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, this.getResources().getString(R.string.toast_error_starting_intent), Toast.LENGTH_SHORT).show();
            }
        }
    }

    void showProgressDialog() {
        // Safe-intent launches show no dialog because their window is transparent. At most the
        // send button is revealed, and only when cancelling is allowed and the layout has been
        // inflated.
        if (fromSafeIntent) {
            if (allowCancel && sendButton != null) {
                sendButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setTitle(R.string.shareProgressDialog_title);

        // The dialog starts at the current progress and the file count. The dialog is not
        // cancelable, so it closes only through its own button, when present, or through other
        // code.
        this.progressDialog.setProgress(progress);
        this.progressDialog.setMax(maxProgress);

        if (allowCancel) {
            // The cancel button posts a message with what code 4 to handler when pressed.
            Message m = Message.obtain(handler, 4);
            this.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_cancel_tag), m);
        }
        this.progressDialog.show();
    }

    protected String computeShareToken() {
        // Whole seconds since the epoch are appended to the device description to form the hashed
        // input.
        long sec = (new Date()).getTime() / 1000;

        String dev = DeviceUtils.getDeviceDescription(this);

        String tokenKey = dev + sec;
        String hashedToken;

        try {
            // random salt keeps the token from being derivable from device and time
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // The 16-byte salt is fed first and is not kept. Two calls in the same second
            // therefore still return different tokens, and the token exists only in shareToken.
            // The method returns null if MD5 is unavailable.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(salt);
            byte[] tokenHash = md.digest(tokenKey.getBytes());
            hashedToken = HexUtils.encode(tokenHash);
            Logger.debug("share token computed");
        } catch (NoSuchAlgorithmException e) {
            Logger.error(e, "NoSuchAlgorithm for MD5 O.o");
            hashedToken = null;
        }

        return hashedToken;
    }

    protected String buildDestinationPath(final Uri localUri) {
        if (localUri == null) {
            return null;
        }

        String result;
        File file = new File(localUri.getPath());
        Logger.debug("local file path = %s", file.getPath());

        long sec = (new Date()).getTime();

        String dev = DeviceUtils.getDeviceDescription(this);

        // Milliseconds plus the file name are reduced by String.hashCode to a 32-bit value.
        // Integer.toHexString prints that value unsigned, so negative hashes become eight hex
        // digits.
        String hashInput = sec + file.getName();

        String fileName = file.getName();
        String fileExt = "";
        try {
            // For "photo.jpg" the extension is ".jpg", including the dot. With no dot, lastIndexOf
            // gives -1 and substring throws, leaving the extension empty. ".nomedia" has its dot
            // at 0, so the whole name becomes the extension.
            int extIndex = fileName.lastIndexOf('.');
            fileExt = fileName.substring(extIndex);
        } catch (IndexOutOfBoundsException e) {
            /* no worries; there just wasn't a dot. */
        }

        String destPath;
        String devId = dev + "/";
        // The result is the device description, a slash, the hex hash and then the extension. For
        // example, "dev/1a2b3c4d.jpg".
        destPath = devId + Integer.toHexString(hashInput.hashCode());
        destPath = destPath + fileExt;
        result = destPath;

        return result;
    }

    public void doFinish(View view) {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug("new Intent");
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent in the rerun onCreate sees the new extras. Each
        // rerun also starts another ShareTask thread.
        setIntent(intent);
        onCreate(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // Touches outside the window are consumed here and never reach the superclass. All other
        // events take the default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            handled = true;
        }
        if (!handled) {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }
}
