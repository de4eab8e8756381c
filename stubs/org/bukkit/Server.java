// Stand-in of a Bukkit server, not the real one: it loads the plug-in that plugin.yml names, ticks its
// scheduler 20 times a second and takes players' lines from the console (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private final List<Player> players = new ArrayList<Player>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();

	/**
	 * Hands out the live list itself, which callers may change; Bukkit's getOnlinePlayers gives a
	 * view that cannot be changed.
	 */
	public List<Player> getOnlinePlayers() { return players; }
	public BukkitScheduler getScheduler() { return scheduler; }

	public static void main(String[] args) throws Exception {
		// plugin.yml's plain "key: value" lines read as properties: main, and the command's usage.
		Properties yml = new Properties();
		yml.load(Server.class.getResourceAsStream("/plugin.yml"));
		Server server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.init(server);
		plugin.onEnable();
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				// Ticks run on a timer thread here rather than Bukkit's main thread, so the server
				// lock keeps them from interleaving with console commands.
				synchronized (server) { server.scheduler.tick(1); }
			}
		}, 50, 50);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;)
			synchronized (server) {
				String[] word = line.trim().split(" +");
				Player player = null;
				for (Player online : server.players)
					if (online.getName().equals(word[0]))
						player = online;
				try {
					if (word[0].equals("join"))
						server.players.add(new Player(word[1], new Location(server.world, 0, 64, 0, 0, 0), Arrays.copyOfRange(word, 2, word.length)));
					else if (word[1].equals("tp"))
						player.teleport(new Location(server.world, Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4]), Float.parseFloat(word[5]), Float.parseFloat(word[6])));
					else if (word[1].startsWith("/"))
						try {
							String label = word[1].substring(1);
							if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(word, 2, word.length)))
								player.sendMessage(yml.getProperty("usage"));
						} catch (RuntimeException e) {
							player.sendMessage("An internal error occurred while attempting to perform this command");
						}
				} catch (RuntimeException e) {
					System.out.println("Bad line: " + line + " (" + e + ")");
				}
			}
		synchronized (server) { plugin.onDisable(); }
	}
}
