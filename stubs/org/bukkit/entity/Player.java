// Stand-in of the Bukkit API's Player, not the real one.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final List<String> permissions;
	private Location location;
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() { return name; }
	/**
	 * Only the names given to the constructor count here; Bukkit also weighs operator status and
	 * permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }

	public void sendMessage(String message) {
		System.out.println(name + " <- " + message);
		messages.add(message);
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.printf("%s at %.2f %.2f %.2f yaw %.2f pitch %.2f%n", name, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		return true;
	}
}
