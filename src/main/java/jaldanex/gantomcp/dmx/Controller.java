package jaldanex.gantomcp.dmx;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import jaldanex.gantomcp.dmx.messages.states.State;

import java.io.ByteArrayOutputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Sends the state out of the audio port as a serial line at {@link #BAUD} baud, in 16-bit mono PCM:
 * each frame is a break, the mark after it, start code 0 and the channel bytes; each posted command
 * follows a frame the same way under its own start code. A byte is a start bit, 8 data bits LSB
 * first and 2 stop bits.
 */
public class Controller implements IController {

	/** Nothing is sent while false */
	public static volatile boolean sendSingla;

	public static final int SAMPLE_RATE = 48000;
	public static final int BAUD = 9600;
	public static final int SAMPLES_PER_BIT = SAMPLE_RATE / BAUD;
	/** Bit times of the break (low) and of the mark after it (high) */
	public static final int BREAK_BITS = 24;
	public static final int MARK_BITS = 2;
	public static final int STOP_BITS = 2;
	/** How long to wait while nothing is sent */
	private static final long IDLE_MILLIS = 20;

	private final Queue<byte[]> mMessages = new ConcurrentLinkedQueue<byte[]>();
	private volatile State mState;
	private volatile OnControllerListener mListener;
	private volatile boolean mRunning;
	private Thread mThread;

	@Override
	public void setState(State state) {
		mState = state;
	}

	@Override
	public State getState() {
		return mState;
	}

	@Override
	public void setListener(OnControllerListener listener) {
		mListener = listener;
	}

	@Override
	public synchronized boolean isStarted() {
		return mThread != null;
	}

	@Override
	public void postMessage(byte[] message) {
		mMessages.add(message);
	}

	public synchronized void start() {
		if (mThread != null) {
			return;
		}
		mRunning = true;
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				send();
			}
		}, "dmx");
		mThread.start();
		if (mListener != null) {
			mListener.onStart(this);
		}
	}

	public void stop() {
		Thread thread;
		synchronized (this) {
			thread = mThread;
			mThread = null;
		}
		if (thread == null) {
			return;
		}
		mRunning = false;
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (mListener != null) {
			mListener.onStop(this);
		}
	}

	@SuppressWarnings("deprecation")
	private void send() {
		int size = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 10);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
		track.play();
		long start = System.nanoTime();
		long samples = 0;
		try {
			while (mRunning) {
				if (!sendSingla) {
					Thread.sleep(IDLE_MILLIS);
					start = System.nanoTime();
					samples = 0;
					continue;
				}
				byte[] pcm = encode();
				track.write(pcm, 0, pcm.length);
				// Waits until what was written has played.
				samples += pcm.length / 2;
				long ahead = samples * 1000 / SAMPLE_RATE - (System.nanoTime() - start) / 1000000;
				if (ahead > 0) {
					Thread.sleep(ahead);
				}
			}
		} catch (InterruptedException e) {
			// stopped
		} finally {
			track.stop();
			track.release();
		}
	}

	/**
	 * One frame of the state, then the commands posted since the last one.
	 */
	private byte[] encode() {
		Options options = Options.getInstance();
		int amplitude = 32767 * options.getPercentPower() / 100;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		State state = mState;
		int[] data = state != null ? state.getData() : new int[0];
		byte[] frame = new byte[data.length + 1];
		for (int i = 0; i < data.length; i++) {
			frame[i + 1] = (byte) data[i];
		}
		writePacket(out, frame, amplitude, options.isInverse());
		byte[] message;
		while ((message = mMessages.poll()) != null) {
			writePacket(out, message, amplitude, options.isInverse());
		}
		return out.toByteArray();
	}

	private static void writePacket(ByteArrayOutputStream out, byte[] bytes, int amplitude, boolean inverse) {
		writeLevel(out, false, BREAK_BITS, amplitude, inverse);
		writeLevel(out, true, MARK_BITS, amplitude, inverse);
		for (byte b : bytes) {
			writeLevel(out, false, 1, amplitude, inverse);
			for (int i = 0; i < 8; i++) {
				writeLevel(out, ((b >> i) & 1) != 0, 1, amplitude, inverse);
			}
			writeLevel(out, true, STOP_BITS, amplitude, inverse);
		}
	}

	private static void writeLevel(ByteArrayOutputStream out, boolean high, int bits, int amplitude, boolean inverse) {
		int sample = high != inverse ? amplitude : -amplitude;
		for (int i = 0; i < bits * SAMPLES_PER_BIT; i++) {
			out.write(sample & 0xFF);
			out.write((sample >> 8) & 0xFF);
		}
	}
}
