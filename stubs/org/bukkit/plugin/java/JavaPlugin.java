// Stand-in of the Bukkit API's JavaPlugin, not the real one.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin
{
	private Server server;

	// The server hands itself in before onEnable, as a Bukkit server's plug-in loader does.
	public void init(Server server) {
		this.server = server;
	}

	public Server getServer() { return server; }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
