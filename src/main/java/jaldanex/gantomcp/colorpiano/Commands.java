package jaldanex.gantomcp.colorpiano;

/**
 * The commands sent to the prop between two frames: the start code {@link #START_CODE}, the
 * command, then its arguments.
 */
public class Commands {

	public static final int START_CODE = 0x91;

	public static final int SET_ADDRESS = 0x01;
	public static final int SAVE_SETTING = 0x02;
	public static final int LOCK_9600 = 0x03;
	public static final int UNLOCK_9600 = 0x04;
	public static final int STORE_COLOR_1 = 0x05;
	public static final int STORE_COLOR_2 = 0x06;
	public static final int STORE_COLOR_3 = 0x07;
	public static final int TOGGLE_SILENT_BOOTUP = 0x08;
	public static final int SET_NO_SIGNAL_DEFAULT = 0x09;
	public static final int SET_DEVICE_ADDRESS = 0x0A;
	public static final int ZOMBIE_HEAL = 0x10;
	public static final int ZOMBIE_ZOMBIE = 0x11;
	public static final int ZOMBIE_RESET = 0x12;
	public static final int ZOMBIE_PAUSE = 0x13;
	public static final int ZOMBIE_RESUME = 0x14;

	public static byte[] create(int command, int... arguments) {
		byte[] message = new byte[arguments.length + 2];
		message[0] = (byte) START_CODE;
		message[1] = (byte) command;
		for (int i = 0; i < arguments.length; i++) {
			message[i + 2] = (byte) arguments[i];
		}
		return message;
	}

	/**
	 * Gives the prop the DMX address, high byte first.
	 */
	public static byte[] createSetAddress(int address) {
		return create(SET_ADDRESS, address >> 8, address & 0xFF);
	}

	/**
	 * Makes the prop keep its settings under the address, high byte first.
	 */
	public static byte[] createSaveSetting(int address) {
		return create(SAVE_SETTING, address >> 8, address & 0xFF);
	}
}
