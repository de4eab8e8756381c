// Stand-in of the Bukkit API's World, not the real one.
package org.bukkit;

public class World
{
}
