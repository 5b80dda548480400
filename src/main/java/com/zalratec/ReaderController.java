/*
 * Drives a card reader attached through the headset jack. Public entry points check the jack,
 * build a CommandTask, and then run it either on the calling thread or on a worker thread. Results
 * come back as messages to a main-thread Handler, which maps each ReaderEvent to a listener
 * callback, mostly by reflection, and sets the controller back to idle. The state field gates all
 * work: a command starts only from idle, moves through waiting-for-device and recording, and every
 * terminal event resets it to idle. A broadcast receiver tracks jack plug and audio-becoming-noisy
 * events, cancels the running command when the reader is pulled, and posts connect or disconnect
 * tasks when notifications are enabled.
 */
package com.zalratec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalratec.CommandTask.ReaderEvent;
import com.zalratec.ReaderCommand.CommandType;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Keeps at most one active CommandTask: currentCommand and commandThread are replaced by each new
 * command, and the handler dispatches reader events only while currentCommand is set.
 */
final class ReaderController {
    /**
     * Receives every result. Each direct call checks it for null, while the reflection helpers
     * fall back to onError only when it is non-null.
     */
    CardReader.ReaderListener listener;
    private Context context;
    private HeadsetReceiver headsetReceiver;

    /**
     * Bound to the main looper, so listener callbacks triggered by worker-thread messages run on
     * the UI thread.
     */
    private MessageHandler handler;
    private CommandTask currentCommand;
    private Thread commandThread;

    private boolean notificationsEnabled;
    /**
     * Last connection state seen; the receiver compares against it so that it acts on real plug or
     * unplug transitions rather than repeated broadcasts.
     */
    private boolean headsetConnected;
    /**
     * Set when audio becomes noisy and cleared by the next jack plug broadcast. While it is set,
     * isHeadsetConnected reports false, so no new command can start.
     */
    private boolean noisyBlocked;
    /**
     * When set, a KSN request is answered synchronously by runCommand, so the handler skips the
     * onGetKsnCompleted callback for the matching event.
     */
    private boolean ksnRequested;
    private boolean stopRequested;
    private boolean cancelRequested;
    private int pendingIndex;
    private boolean swipeArmed;

    /**
     * Goes to WAITING_FOR_DEVICE in setWaitingForDevice and to RECORDING in runCommand. It returns
     * to IDLE on every terminal event, on cancel and when no device is found.
     */
    private CardReader.ReaderState state;

    static int MODE_AUDIO = 1;

    private static int unusedReaderType = 0;
    static int MODE_BLUETOOTH = 2;
    static int MODE_HEADSET = 3;
    static int MODE_USB = 4;
    private static int MODE_UNKNOWN = 5;

    // Timeout used when enabling the swipe with a random number; depends on the reader mode.
    private final static double swipeTimeout = isMode(MODE_USB) ? (double) 30 : (isMode(MODE_HEADSET) ? (double) 15 : (double) 17);

    private static int currentMode = 0;

    final static class MessageHandler extends Handler {
        /**
         * Weak, so a queued message does not keep a released controller alive; messages that
         * arrive after the controller is collected are dropped.
         */
        private WeakReference owner;

        MessageHandler(ReaderController rc) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference(rc);
        }

        @Override
        public final void handleMessage(Message message) {
            MessageHandler handler = this;
            ReaderController controller = (ReaderController) handler.owner.get();
            if (controller == null) {
                return;
            }
            // Only what == 2 carries reader events, with the ReaderEvent ordinal in arg1 and the
            // payload in obj. Any other what, including 1, goes to the base Handler.
            if (message.what != 1) {
                if (message.what == 2) {
                    // arg1 is an ordinal of ReaderEvent and is turned back into the constant by
                    // indexing values().
                    ReaderEvent msg = ReaderEvent.values()[message.arg1];
                    CommandTask ct = controller.currentCommand;
                    // No event is dispatched until a first command has been stored in
                    // currentCommand.
                    if (ct != null) {
                        switch (msg) {
                            // Error events reset the state to idle before calling the listener, so
                            // a listener that starts a new command at once passes the idle check
                            // in startCommand.
                            case ERROR:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    // The negative code tells the failure kind apart: -1 is a
                                    // general error carrying the message from obj, -2 is a failure
                                    // to start, and the other codes are used below.
                                    controller.listener.onError(-1, (String) message.obj);
                                    break;
                                }
                                break;
                            case TIMEOUT:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onTimeout();
                                    break;
                                }
                                break;
                            case INTERRUPTED:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onInterrupted();
                                    break;
                                }
                                break;
                            case FAIL_TO_START:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-2, (String) message.obj);
                                    break;
                                }
                                break;
                            case NO_DEVICES_DETECTED:
                                // Also resets to idle, but it posts an IdleTask instead of calling
                                // the listener directly.
                                controller.reportNoDevice();
                                break;
                            case RECORDING_CARD:
                                // Progress events call no-argument listener methods by name and
                                // leave the state at recording, because the command is still
                                // running.
                                controller.notifyCallback("onWaitingForCardSwipe");
                                break;
                            case RECORDING_PIN:
                                // arg2 equal to 1 marks the start of PIN entry; this event with
                                // any other arg2 is ignored.
                                if (message.arg2 == 1) {
                                    controller.notifyCallback("onWaitingForPinEntry");
                                    break;
                                }
                                break;
                            case FAIL_TO_START_CARD_SWIPE:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-7, "");
                                    break;
                                }
                                break;
                            case FAIL_TO_ENTER_PIN_ENTRY:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-8, "");
                                    break;
                                }
                                break;
                            case CARD_SWIPE_DETECTED:
                                controller.notifyCallback("onCardSwipeDetected");
                                break;
                            case EPB_DETECTED:
                                controller.notifyCallback("onEPBDetected");
                                break;
                            case DECODE_PIN_FAIL:
                            case DECODE_EPB_FAIL:
                            case DECODE_CARD_FAIL:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                // All three decode failures share one callback. obj must be a
                                // CardReader.DecodeError, because the cast happens before
                                // reflection.
                                controller.invokeCallback("onDecodeError", (CardReader.DecodeError) message.obj, new Class[]{CardReader.DecodeError.class});
                                break;
                            case NO_EXCHANGE_DATA_RESPONSE_DETECTED:
                            case DECODE_EXCHANGE_DATA_RESPONSE_FAIL:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-10, "");
                                    break;
                                }
                                break;
                            case DECODE_PIN_SUCCESS:
                                // arg2 carries the key code. Codes 10 to 13, 15 and 16 map to
                                // named keys, 14 returns with no callback, and any other code is
                                // reported as KEY_UNKNOWN; for example, arg2 13 gives KEY_ENTER.
                                // The state stays at recording because PIN entry continues.
                                CardReader.PinKey pinKey = CardReader.PinKey.KEY_UNKNOWN;
                                switch (message.arg2) {
                                    case 10:
                                        pinKey = CardReader.PinKey.KEY_PIN;
                                        break;
                                    case 11:
                                        pinKey = CardReader.PinKey.KEY_BACK;
                                        break;
                                    case 12:
                                        pinKey = CardReader.PinKey.KEY_CANCEL;
                                        break;
                                    case 13:
                                        pinKey = CardReader.PinKey.KEY_ENTER;
                                        break;
                                    case 14:
                                        return;
                                    case 15:
                                        pinKey = CardReader.PinKey.KEY_CLEAR;
                                        break;
                                    case 16:
                                        pinKey = CardReader.PinKey.KEY_ENTER_WITHOUT_PIN;
                                        break;
                                }
                                controller.invokeCallback("onPinEntryDetected", pinKey, new Class[]{CardReader.PinKey.class});
                                break;
                            case DECODE_EPB_SUCCESS:
                            case PIN_ENTER_WITHOUT_PIN:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                // Both outcomes end the PIN stage and deliver obj as the map of
                                // decoded fields.
                                controller.invokeCallback("onDecodeCompleted", (HashMap) message.obj, new Class[]{HashMap.class});
                                break;
                            case PIN_ENTRY_CANCEL:
                                // A cancel only returns to idle; no listener method is called for
                                // it.
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                break;
                            case DECODE_KSN_SUCCESS:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (!controller.ksnRequested) {
                                    controller.invokeCallback("onGetKsnCompleted", (String) message.obj, new Class[]{String.class});
                                    break;
                                }
                                break;
                            case DECODE_CARD_SUCCESS:
                            case DECODE_CARD_WITH_PIN_ENTRY_NOT_REQUIRED:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                controller.invokeCallback("onDecodeCompleted", (HashMap) message.obj, new Class[]{HashMap.class});
                                break;
                            case DECODE_DEVICE_INFO_SUCCESS:
                            case DECODE_BATTERY_VOLTAGE_SUCCESS:
                                // These values are returned synchronously by runCommand through
                                // getDeviceInfo or getBatteryVoltage, so the event only resets the
                                // state.
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                break;
                            case NO_KSN_DETECTED:
                            case DECODE_KSN_FAIL:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-3, "");
                                    break;
                                }
                                break;
                            case NO_ACK_DETECTED:
                            case DECODE_ACK_FAIL:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-9, "");
                                    break;
                                }
                                break;
                            case NO_APDU_RESPONSE_DETECTED:
                            case DECODE_APDU_RESPONSE_FAIL:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-10, "");
                                    break;
                                }
                                break;
                            case BATCH_EXCHANGE_APDU:
                                // The delegates used by this and the apdu, exchange-data and
                                // encrypted-data cases reset the state themselves before calling
                                // back.
                                controller.receiveBatchApduResponse((HashMap) message.obj);
                                break;
                            case DECODE_APDU_RESPONSE_SUCC:
                                controller.receiveApduResponse((String) message.obj);
                                break;
                            case INVALID_INPUT_DATA:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-6, "");
                                    break;
                                }
                                break;
                            case DECODE_EXCHANGE_DATA_RESPONSE_SUCC:
                                controller.handleDataReceived((HashMap) message.obj);
                                break;
                            case NO_ENCRYPTED_DATA_DETECTED:
                            case DECODE_ENCRYPTED_DATA_FAIL:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-11, "");
                                    break;
                                }
                                break;
                            case DECODE_ENCRYPTED_DATA_SUCCESS:
                                controller.receiveEncryptedData((HashMap) message.obj);
                                break;
                            case SET_MASTER_KEY_SUCC:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                // Boolean.TYPE selects the primitive boolean parameter;
                                // Method.invoke unboxes the autoboxed true.
                                controller.invokeCallback("onSetMasterKeyCompleted", true, new Class[]{Boolean.TYPE});
                                break;
                            case SET_MASTER_KEY_FAIL:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                controller.invokeCallback("onSetMasterKeyCompleted", false, new Class[]{Boolean.TYPE});
                                break;
                            case INVALID_WORKING_KEYS:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-6, "Invalid working key pair(s).");
                                    break;
                                }
                                break;
                            case WORKING_KEYS_RECEIVE_FAILED:
                                controller.state = CardReader.ReaderState.STATE_IDLE;
                                if (controller.listener != null) {
                                    controller.listener.onError(-7, "");
                                    break;
                                }
                                break;
                        }
                    }
                    return;
                }
            }
            // Reached only for messages whose what is not 2.
            super.handleMessage(message);
        }
    }

    /**
     * Registers the jack receiver straight away, so release() is needed later to unregister it.
     */
    public ReaderController(Context context, CardReader.ReaderListener listener) {
        super();
        this.handler = new MessageHandler(this);
        this.notificationsEnabled = false;
        this.headsetConnected = false;
        this.noisyBlocked = false;
        this.cancelRequested = false;
        this.stopRequested = false;
        this.pendingIndex = -1;
        this.swipeArmed = false;
        this.ksnRequested = false;
        this.state = CardReader.ReaderState.STATE_IDLE;
        this.context = context;
        this.listener = listener;
        this.notificationsEnabled = false;
        this.headsetConnected = false;
        this.noisyBlocked = false;
        this.ksnRequested = false;
        registerHeadsetReceiver();
    }

    final CardReader.ReaderState getState() {
        return this.state;
    }

    /**
     * Registering a null receiver makes registerReceiver return the last sticky HEADSET_PLUG
     * intent without registering anything, which gives the current jack state synchronously. The
     * reader counts as present only when state is 1 and microphone is 1; for example, plain
     * headphones with microphone 0 return false.
     */
    final boolean isHeadsetConnected() {
        if (!this.noisyBlocked) {
            IntentFilter f = new IntentFilter();
            f.addAction("android.intent.action.HEADSET_PLUG");
            Intent i = this.context.registerReceiver(null, f);
            if (i != null) {
                int state = i.getExtras().getInt("state");
                int microphone = i.getExtras().getInt("microphone");
                if (state == 1 && microphone == 1) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Compares the shared static mode with one of the MODE_ constants.
     */
    final static boolean isMode(int type) {
        return currentMode == type;
    }

    /**
     * Starts only from idle; in any other state the call is silently ignored. It first enters
     * waiting-for-device so that runCommand's state check passes, then drops back to idle through
     * reportNoDevice when the jack has no reader.
     */
    private void startCommand(CommandType type, String data, int dataLength) {
        if (this.state == CardReader.ReaderState.STATE_IDLE) {
            this.setWaitingForDevice();
            if (!this.isHeadsetConnected()) {
                this.reportNoDevice();
            } else {
                double timeout;
                CommandTask task;
                // Swipe commands wait for the user, so they get the swipeTimeout value; every
                // other command here uses 2.
                if (type == CommandType.ENABLE_SWIPE_WITH_RANDOM_NUMBER) {
                    timeout = ReaderController.swipeTimeout;
                } else {
                    timeout = 2;
                }
                task = new CommandTask(this.handler, this.context, type, timeout, -1, data, dataLength);
                this.runCommand(type, task);
            }
        }
    }

    /**
     * When it switches from off to on, it takes a snapshot of the current jack state. The
     * receiver's next comparison is then made against the real state and does not report a change
     * that happened while notifications were off. Switching off keeps the last value.
     */
    final void setNotificationsEnabled(boolean enabled) {
        if (this.notificationsEnabled != enabled && enabled) {
            this.headsetConnected = this.isHeadsetConnected();
        }
        this.notificationsEnabled = enabled;
    }

    final void stopCommand() {
        // Delegates to cancelCommand, so the caller waits until any worker thread has ended.
        this.cancelCommand();
    }

    final void startSwipe(String password) {
        // dataLength is the byte count of a hex string, at two characters per byte; for example,
        // "A1B2C3" gives 3. Integer division truncates an odd length.
        this.startCommand(CommandType.ENABLE_SWIPE_WITH_RANDOM_NUMBER, password, password.length() / 2);
    }

    final void exchangeApdu(String data) {
        // Same byte count rule; for example, "00A40400" gives 4.
        this.startCommand(CommandType.EXCHANGE_APDU, data, data.length() / 2);
    }

    final void startBatchExchange(HashMap apduCmds) {
        // Same flow as startCommand, but the task is built from a map of APDU commands instead of
        // one hex string, always with a timeout of 2.
        CommandType batchApdu = CommandType.BATCH_EXCHANGE_APDU;
        if (this.state == CardReader.ReaderState.STATE_IDLE) {
            this.setWaitingForDevice();
            if (!this.isHeadsetConnected()) {
                this.reportNoDevice();
            } else {
                double timeout = 2;
                CommandTask task = new CommandTask(this.handler, this.context, batchApdu, timeout, apduCmds);
                this.runCommand(batchApdu, task);
            }
        }
    }

    // Synchronous commands return their result directly; all others run on a worker thread.
    private Object runCommand(CommandType type, CommandTask task) {
        // Returns null for asynchronous commands and on the no-device path; the shown entry points
        // discard the result.
        Object res = null;
        // In any state other than waiting-for-device the call does nothing, so it must follow
        // setWaitingForDevice.
        if (this.state == CardReader.ReaderState.STATE_WAITING_FOR_DEVICE) {
            if (task == null) {
                this.state = CardReader.ReaderState.STATE_IDLE;
                this.handler.post(new NoDeviceTask(this));
            } else {
                // Registers the receiver again if release() removed it, so an unplug can still
                // cancel this command.
                this.registerHeadsetReceiver();
                this.currentCommand = task;
                this.state = CardReader.ReaderState.STATE_RECORDING;
                // The synchronous branches call begin() and then the getter on the caller's
                // thread, which waits there for the reader's answer.
                if (type == CommandType.GET_KSN_BY_COMMAND && this.ksnRequested) {
                    this.currentCommand.begin();
                    res = this.currentCommand.getKsn();
                } else if (type == CommandType.GET_DEVICE_INFO) {
                    this.currentCommand.begin();
                    res = this.currentCommand.getDeviceInfo();
                } else if (type == CommandType.GET_BATTERY_VOLTAGE) {
                    this.currentCommand.begin();
                    res = this.currentCommand.getBatteryVoltage();
                } else {
                    // The task runs as a Runnable on a new thread and reports through handler
                    // messages. commandThread is kept so that cancelCommand can join it.
                    this.commandThread = new Thread(this.currentCommand);
                    this.commandThread.start();
                }
            }
        }
        return res;
    }

    // Calls the listener method with the given name via reflection; reports an error if that fails.
    private void invokeCallback(String name, Object arg, Class[] argClasses) {
        // The lookup uses the listener interface, not the listener's own class, so the name and
        // parameter classes must match a declared interface method exactly, for example
        // "onDecodeCompleted" with HashMap.class. Lookup or access failures fall through to
        // onError(-1). An exception thrown inside the listener is printed and then also reported
        // as onError(-1).
        Method m = null;
        try {
            m = CardReader.ReaderListener.class.getMethod(name, argClasses);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        }
        if (m != null) {
            try {
                m.invoke(this.listener, arg);
                return;
            } catch (IllegalArgumentException | IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
                e2.getTargetException().printStackTrace();
            }
        }
        if (this.listener != null) {
            this.listener.onError(-1, "Failed to invoke callback");
        }
    }

    private void notifyCallback(String name) {
        // Same dispatch and failure reporting as invokeCallback, for listener methods that take no
        // arguments, such as onWaitingForCardSwipe.
        Method m = null;
        try {
            m = CardReader.ReaderListener.class.getMethod(name);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        }
        if (m != null) {
            try {
                m.invoke(this.listener);
                return;
            } catch (IllegalArgumentException | IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
                e2.getTargetException().printStackTrace();
            }
        }
        if (this.listener != null) {
            this.listener.onError(-1, "Failed to invoke callback");
        }
    }

    private void registerHeadsetReceiver() {
        // The null guard means the calls from the constructor and from runCommand register only
        // one receiver.
        if (this.headsetReceiver == null) {
            this.headsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            filter.addAction("android.media.AUDIO_BECOMING_NOISY");
            this.context.registerReceiver(this.headsetReceiver, filter);
        }
    }

    private void cancelCommand() {
        // Signals the task, then waits for the worker thread to finish, so the caller is held
        // until the task stops. An interrupt during the wait is swallowed and the state still
        // returns to idle. Synchronous commands have no live thread and are only signalled.
        if (this.currentCommand != null) {
            this.currentCommand.cancel();
        }
        try {
            if (this.commandThread != null && this.commandThread.isAlive()) {
                this.commandThread.join();
            }
        } catch (InterruptedException e) {
        }
        this.state = CardReader.ReaderState.STATE_IDLE;
    }

    private void setWaitingForDevice() {
        this.state = CardReader.ReaderState.STATE_WAITING_FOR_DEVICE;
        // The StartWaitingTask is queued on the main thread, so it runs after this call returns.
        this.handler.post(new StartWaitingTask(this));
    }

    private void reportNoDevice() {
        // The state changes at once; the IdleTask runs later on the main thread.
        this.state = CardReader.ReaderState.STATE_IDLE;
        this.handler.post(new IdleTask(this));
    }

    final void release() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is ignored here. Clearing the field lets a later command register again. The running
        // command is then cancelled and joined.
        if (this.headsetReceiver != null) {
            try {
                this.context.unregisterReceiver(this.headsetReceiver);
            } catch (IllegalArgumentException e) {
            }
            this.headsetReceiver = null;
        }
        this.cancelCommand();
        System.gc();
    }

    public final void handleDataReceived(HashMap exchangeDataResponse) {
        // cmdSetID selects the format: 0 passes the data decoded from hex to bytes, 1 parses a
        // small header, and any other id gives neither a callback nor an error. A null map or null
        // data gives onError(-10).
        this.state = CardReader.ReaderState.STATE_IDLE;
        if (exchangeDataResponse == null) {
            if (this.listener != null) {
                this.listener.onError(-10, "");
            }
        } else {
            HashMap<String, Object> response = exchangeDataResponse;
            // The cast unboxes the value, so the map must hold an Integer under cmdSetID.
            int cmdSetId = (Integer) response.get("cmdSetID");
            String exchangeDataRspStr = (String) response.get("data");
            if (exchangeDataRspStr == null) {
                if (this.listener != null) {
                    this.listener.onError(-10, "");
                }
            } else if (cmdSetId == 0) {
                this.invokeCallback("onExchangeDataReceived", HexUtil.hexToBytes(exchangeDataRspStr), new Class[]{byte[].class});
            } else if (cmdSetId == 1) {
                int cmdLen = exchangeDataRspStr.length();
                if (cmdLen < 4) {
                    if (this.listener != null) {
                        this.listener.onError(-10, "");
                    }
                } else if (Integer.parseInt(exchangeDataRspStr.substring(2, 4)) != 1) {
                    if (this.listener != null) {
                        this.listener.onError(-10, "");
                    }
                } else {
                    int cmdId = Integer.parseInt(exchangeDataRspStr.substring(0, 2));
                    if (cmdId == 1) {
                        this.invokeCallback("onReturnPinPadMappingFromViPOS", exchangeDataRspStr.substring(4, 24), new Class[]{String.class});
                    } else if (cmdId == 2) {
                        this.invokeCallback("onReturnEPBFromViPOS", exchangeDataRspStr.substring(4, 20), new Class[]{String.class});
                    }
                }
            }
        }
    }

    public final void receiveApduResponse(String apduResp) {
        // Goes idle before the callback, so the listener can start the next exchange from inside
        // it.
        this.state = CardReader.ReaderState.STATE_IDLE;
        this.invokeCallback("onApduResponseReceived", apduResp, new Class[]{String.class});
    }

    public final void receiveBatchApduResponse(HashMap apduResponses) {
        this.state = CardReader.ReaderState.STATE_IDLE;
        this.invokeCallback("onBatchApduResponseReceived", apduResponses, new Class[]{HashMap.class});
    }

    public final void receiveEncryptedData(HashMap encryptResult) {
        // The three strings are passed to Method.invoke as one String[]. Because a String[] is an
        // Object[], it becomes the argument array itself, giving the listener ksn, encWorkingKey
        // and encData in that order. A missing key arrives as a null string. Failure handling
        // matches invokeCallback.
        Method m;
        this.state = CardReader.ReaderState.STATE_IDLE;
        String ksn = (String)encryptResult.get("ksn");
        String workingKeyEnc = (String)encryptResult.get("encWorkingKey");
        String encryptData = (String)encryptResult.get("encData");
        String[] params = new String[]{ksn, workingKeyEnc, encryptData};
        Class[] argClasses = new Class[]{String.class, String.class, String.class};
        m = null;
        try {
            m = CardReader.ReaderListener.class.getMethod("onEncryptDataCompleted", argClasses);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        }
        if (m != null) {
            try {
                m.invoke(this.listener, params);
                return;
            } catch (IllegalArgumentException | IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
                e2.getTargetException().printStackTrace();
            }
        }
        if (this.listener != null) {
            this.listener.onError(-1, "Failed to invoke callback");
        }
    }

    final class HeadsetReceiver extends BroadcastReceiver {
        private ReaderController controller;

        private HeadsetReceiver() {
            // An inner class, so the controller is simply the enclosing instance.
            this.controller = ReaderController.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // A noisy event blocks new commands through noisyBlocked and cancels the current one.
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                this.controller.noisyBlocked = true;
                this.controller.cancelCommand();
            }
            // A plug broadcast clears the noisy block and reads the same state and microphone
            // extras as isHeadsetConnected.
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                this.controller.noisyBlocked = false;
                int state = intent.getExtras().getInt("state");
                int microphone = intent.getExtras().getInt("microphone");
                boolean connected = state == 1 && microphone == 1;
                // Only a real change is acted on; for example, with headsetConnected true, a
                // broadcast with state 1 and microphone 1 does nothing. On connect, the connected
                // task is posted only when notifications are on. On disconnect, the command is
                // cancelled whether or not notifications are on.
                if (connected != this.controller.headsetConnected) {
                    this.controller.headsetConnected = connected;
                    if (connected) {
                        if (this.controller.notificationsEnabled) {
                            this.controller.handler.post(new HeadsetConnectedTask(this.controller));
                        }
                    } else {
                        if (this.controller.notificationsEnabled) {
                            this.controller.handler.post(new HeadsetDisconnectedTask(this.controller));
                        }
                        this.controller.cancelCommand();
                    }
                }
            }
        }

    }
}
