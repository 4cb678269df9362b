/*
 * Drives the potion plugin end to end: each test types '<sender> /<command> <args>' lines into a
 * fresh StandInServer and checks the printed text and, in most tests, the item in a player's hand.
 * Messages and the inventory lines printed after each command share one UTF-8 buffer, which type()
 * clears first, so a check sees only its own lines' output. Hand items print as 'type:data[TYPE
 * amplifier duration, ...]'.
 */
package me.reddy360.custompotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Test;

// Starts the plugin through plugin.yml on the stand-in server, with an op Steve and a player Alex.
public class PluginMainTest {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		// Creating a server repoints the static Bukkit.server, so nothing carries over between
		// tests.
		server = new StandInServer(new PrintStream(bytes, true, "UTF-8"), "Steve:op", "Alex");
	}

	private String type(String... lines) throws Exception {
		bytes.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		return bytes.toString("UTF-8");
	}

	private String hand(String player) {
		return Bukkit.getPlayer(player).getItemInHand().toString();
	}

	private void assertAnswers(String answer, String... lines) throws Exception {
		for (String line : lines) {
			// Each line gets its own cleared buffer and names itself in a failure.
			assertTrue(line, type(line).contains(answer));
		}
	}

	@Test
	public void listsPotionNames() throws Exception {
		assertTrue(type("Steve /cp").contains("[Steve] blind, blindness, nausea"));
	}

	@Test
	public void givesSenderPotion() throws Exception {
		assertTrue(type("Steve /cp me true speed:2:600").contains("[Steve] You now have a Custom Potion!"));
		// Level 2 becomes amplifier 1; true is expected to give data value 16390, and false gives
		// 64 in the next test.
		assertEquals("373:16390[SPEED 1 600]", hand("Steve"));
	}

	@Test
	public void givesOtherPlayerPotion() throws Exception {
		assertTrue(type("Steve /cp give alex false poison:1:100 jump:3:200").contains("[Alex] You now have a Custom Potion!"));
		assertEquals("373:64[POISON 0 100, JUMP 2 200]", hand("Alex"));
	}

	@Test
	public void changesSendersPotion() throws Exception {
		assertTrue(type("Steve /cp me false", "Steve /cp strength 2 300").contains("Woah, What happened to the potion?"));
		type("Steve /cp speed 1 20", "Steve /cp speed 3 40");
		// speed 3 replaces speed 1 in place instead of adding a second SPEED, so strength stays
		// first.
		assertEquals("373:64[INCREASE_DAMAGE 1 300, SPEED 2 40]", hand("Steve"));
	}

	@Test
	public void changesOtherPlayersPotion() throws Exception {
		type("Steve /cp give Alex true heal:1:1", "console /cp Alex fire 2 90", "console /cp Alex fly 2 90");
		// fly is not listed, so the last line changes nothing.
		assertEquals("373:16390[HEAL 0 1, FIRE_RESISTANCE 1 90]", hand("Alex"));
	}

	@Test
	public void togglesSplash() throws Exception {
		type("Steve /cp me true");
		// The 'Steve holds' inventory line lacks '[Steve]', so this checks that the toggle sends
		// Steve no message.
		assertFalse(type("Steve /ToggleSplash").contains("[Steve]"));
		assertEquals("373:64[]", hand("Steve"));
		type("Steve /ToggleSplash");
		assertEquals("373:16390[]", hand("Steve"));
	}

	@Test
	public void refusesPlayersWithoutPermission() throws Exception {
		// Alex gets a potion first so the hand check below shows the refused commands left it
		// alone.
		type("Steve /cp give Alex true speed:1:1");
		assertAnswers("You don't have permission!", "Alex /cp me true", "Alex /cp give Steve true speed:1:1", "Alex /cp speed 1 1", "Alex /cp Steve speed 1 1", "Alex /ToggleSplash");
		assertEquals("373:16390[SPEED 0 1]", hand("Alex"));
	}

	@Test
	public void needsPlayerWhereConsoleTypes() throws Exception {
		assertAnswers("So, where am I putting the potion?", "console /cp me true");
		assertAnswers("This command requires a player to do it", "console /cp speed 1 1");
		assertAnswers("You need to be a Player", "console /ToggleSplash");
	}

	@Test
	public void needsPotionInHand() throws Exception {
		assertAnswers("You have no potion/water bottle in your hand", "Steve /cp speed 1 1");
		assertAnswers("The player has no potion/water bottle in his/her hand", "console /cp Steve speed 1 1");
		assertAnswers("This is not a potion!", "Steve /ToggleSplash");
	}

	@Test
	public void refusesBadArguments() throws Exception {
		// Puts a potion in Steve's hand so '/cp speed x 1' is not refused for an empty hand.
		type("Steve /cp me false");
		assertAnswers("Invalid argument, 'True' or 'False' expected", "Steve /cp me yes", "Steve /cp give Alex yes speed:1:1");
		assertAnswers("Player Bob cannot be found", "Steve /cp give Bob true speed:1:1");
		// The usage text follows the error because the command then returns false.
		assertAnswers("Player Bob cannot be found\n[Steve] /cp - lists the potion names", "Steve /cp Bob speed 1 1");
		assertAnswers("Error: Potion effect fly is not listed\n[Steve] blind, blindness", "Steve /cp me true fly:1:1", "Steve /cp give Alex true fly:1:1");
		assertAnswers("The number you entered is too high", "Steve /cp me true speed:x:1", "Steve /cp give Alex true speed:1:x", "Steve /cp speed x 1");
		assertAnswers("[Steve] /cp - lists the potion names", "Steve /cp give Alex true");
		// Still air: no refused give reached Alex.
		assertEquals("0:0[]", hand("Alex"));
	}
}
