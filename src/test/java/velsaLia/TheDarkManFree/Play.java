package velsaLia.TheDarkManFree;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs Main under Robolectric, playing the host's part from the script named by
 * -Dscript (see the README), and prints what is on screen after each line. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Host host = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#"))
				continue;
			if (host == null)
				host = Host.start(word[0].equals("screen") ? word[1] : "800x480");
			switch (word[0]) {
			case "screen":
				break;
			case "tap":
				host.tap(number(word[1]), number(word[2]));
				break;
			case "drag":
				host.drag(number(word[1]), number(word[2]), number(word[3]), number(word[4]));
				break;
			case "back":
				host.back();
				break;
			case "wait":
				host.idle(number(word[1]));
				break;
			case "home":
				host.home();
				break;
			case "return":
				host.comeBack();
				break;
			default:
				throw new IllegalArgumentException("Unknown line: " + line);
			}
			System.out.println("> " + line.trim() + "\n" + host.describe() + "\n");
		}
		Host.end();
	}

	private static float number(String word) {
		return Float.parseFloat(word);
	}
}
