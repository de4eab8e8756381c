/*
 * Tests the Timelapse_2 plugin's /timelapse command on the stub server, with alex typing every
 * command and sam holding timelapse.read. Each test enables the plugin with both players online,
 * then advances the scheduler by hand with tick, so every step happens at a known tick.
 * setPositions marks position 1 at spawn and position 2 after a teleport. assertAt then compares
 * alex's five location values within 1e-6.
 */
package Timelapse;

import static org.junit.Assert.*;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class Timelapse_2Test
{
	Server server = new Server();
	Timelapse_2 plugin = new Timelapse_2();
	Player alex = new Player("alex", new Location(null, 0, 64, 0, 0, 0));
	Player sam = new Player("sam", new Location(null, 0, 64, 0, 0, 0), "timelapse.read");

	@Before
	public void enable() {
		server.getOnlinePlayers().add(alex);
		server.getOnlinePlayers().add(sam);
		plugin.init(server);
		plugin.onEnable();
	}

	boolean type(String... args) {
		return plugin.onCommand(alex, new Command("timelapse"), "timelapse", args);
	}

	void setPositions() {
		type("pos1");
		alex.teleport(new Location(null, 30, 70, -12, -90, 30));
		type("pos2");
	}

	void assertAt(double x, double y, double z, float yaw, float pitch) {
		Location at = alex.getLocation();
		assertArrayEquals(new double[] { x, y, z, yaw, pitch }, new double[] { at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch() }, 1e-6);
	}

	@Test
	public void moveStepsFromPosition1ToPosition2() {
		setPositions();
		assertTrue(type("move", "1"));
		assertAt(0, 64, 0, 0, 0);
		server.getScheduler().tick(59);
		assertAt(0, 64, 0, 0, 0);
		server.getScheduler().tick(1);
		// The first step comes after 60 ticks and covers a twentieth of the way: 30/20 = 1.5, 6/20
		// = 0.3, -12/20 = -0.6, -90/20 = -4.5, 30/20 = 1.5.
		assertAt(1.5, 64.3, -0.6, -4.5f, 1.5f);
		server.getScheduler().tick(19 * 60);
		// Nineteen more 60-tick steps make twenty, landing exactly on position 2 at tick 1200; the
		// done message comes a period later, at 1260.
		assertAt(30, 70, -12, -90, 30);
		assertFalse(sam.messages.contains("sam, the timelapse is done :)"));
		server.getScheduler().tick(60);
		assertAt(30, 70, -12, -90, 30);
		// Only sam, who holds timelapse.read, is told; alex, who started it, is not.
		assertTrue(sam.messages.contains("sam, the timelapse is done :)"));
		assertFalse(alex.messages.contains("alex, the timelapse is done :)"));
	}

	void assertRefused(String message, String... args) {
		assertTrue(type(args));
		assertEquals(message, alex.messages.get(alex.messages.size() - 1));
	}

	@Test
	public void moveRefusals() {
		assertRefused("Position 1 not set :(", "move", "1");
		type("pos1");
		assertRefused("Position 2 not set :(", "move", "1");
		type("pos2");
		assertTrue(type("move"));
		assertRefused("Please Have Correct Arguments /timelapse move [time(min)]", "move", "one");
		type("move", "1");
		assertRefused("There a timelapse going!!!!", "move", "1");
	}

	@Test
	public void exitStopsTheStepsAndTheNextMoveRunsWhole() {
		setPositions();
		type("move", "1");
		server.getScheduler().tick(60);
		assertTrue(type("exit"));
		server.getScheduler().tick(600);
		assertAt(1.5, 64.3, -0.6, -4.5f, 1.5f);
		type("move", "1");
		server.getScheduler().tick(20 * 60);
		// After exit, a new move is accepted and takes its full 1200 ticks to reach position 2.
		assertAt(30, 70, -12, -90, 30);
	}

	@Test
	public void otherWordsNoWordAndTheConsoleGetTheUsage() {
		assertFalse(type("pos3"));
		assertFalse(type());
		// A sender that is not a Player gets false, even for a known word.
		assertFalse(plugin.onCommand(new org.bukkit.command.CommandSender() {}, new Command("timelapse"), "timelapse", new String[] { "exit" }));
	}
}
