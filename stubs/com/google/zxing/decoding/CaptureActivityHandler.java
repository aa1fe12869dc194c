/*
 * Stand-in for zxing "android lite"'s com.google.zxing.decoding.CaptureActivityHandler, the
 * scanner's main-thread handler. Decoding is real, with zxing core: a background thread takes
 * the camera's preview frame (CameraManager.getPreviewFrame), decodes it with MultiFormatReader
 * over an RGBLuminanceSource and a HybridBinarizer, and tries the next frame a little later while
 * no code is found. A found code goes to this handler on the main thread, which hands it to
 * CaptureActivity.handleDecodeResult and then waits for restartPreviewAndDecode before scanning
 * again.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.zalralin.eventdove.ui.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
	private static final int DECODE = 0x7a0001;
	private static final int DECODE_SUCCEEDED = 0x7a0002;
	/** Time between two preview frames while no code is found. */
	private static final long FRAME_INTERVAL_MS = 200;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final CaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("zxing-decode");
	private final Handler decodeHandler;
	private volatile State state;

	/** decodeFormats null: every format zxing reads. */
	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper());
		state = State.SUCCESS;
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE_SUCCEEDED && state != State.DONE) {
			state = State.SUCCESS;
			Bitmap barcode = message.getData().getParcelable("barcode_bitmap");
			activity.handleDecodeResult((Result) message.obj, barcode);
		}
	}

	public void quitSynchronously() {
		// The preview is left running, unlike zxing's handler, which has CameraManager stop it
		// before ending the decode thread.
		state = State.DONE;
		decodeThread.quit();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(DECODE_SUCCEEDED);
	}

	public void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			// No autofocus and no camera callback are requested, unlike zxing's handler, which has
			// CameraManager deliver the next preview frame and request autofocus.
			decodeHandler.sendEmptyMessage(DECODE);
			activity.drawViewfinder();
		}
	}

	/** Runs on the decode thread. */
	private Result decode(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	private final class DecodeHandler extends Handler {

		DecodeHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what != DECODE || state != State.PREVIEW) {
				return;
			}
			Bitmap frame = CameraManager.get().getPreviewFrame();
			Result result = frame == null ? null : decode(frame);
			if (result == null) {
				// A plain sleep, not a delayed message: Robolectric holds back delayed messages
				// until a test moves its clock.
				try {
					Thread.sleep(FRAME_INTERVAL_MS);
				} catch (InterruptedException e) {
					return;
				}
				// The retry stays on the decode thread, whereas zxing sends decode_failed back to
				// the main handler, which then asks for another frame.
				sendEmptyMessage(DECODE);
				return;
			}
			Message found = Message.obtain(CaptureActivityHandler.this, DECODE_SUCCEEDED, result);
			Bundle bundle = new Bundle();
			bundle.putParcelable("barcode_bitmap", frame);
			found.setData(bundle);
			found.sendToTarget();
		}
	}
}
