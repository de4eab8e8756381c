// Stand-in of the Bukkit API's CommandSender, not the real one.
package org.bukkit.command;

public interface CommandSender
{
}
