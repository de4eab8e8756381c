/*
 * Bukkit plugin that moves one player in even steps along a straight line between two recorded
 * positions, turning yaw and pitch as it goes. The pos1 and pos2 commands store the player's
 * location and set a flag. The move command needs both flags, computes per-step offsets and sets
 * running. A repeating task started at enable then teleports that player one step every delay
 * seconds until the time runs out. The command handler and the task share the plugin's fields.
 */
package Timelapse;

import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Timelapse_2 extends JavaPlugin implements Runnable
{
	Logger log = Logger.getLogger("Minecraft");
	public String name;
	public String world;
	public boolean running;
	Player player;
	/**
	 * Step interval in seconds; the scheduler counts in ticks at 20 per second, so 3 gives a
	 * period of 60 ticks.
	 */
	int delay=3;
	public double x;
	public double y;
	public double z;
	public float pitch;
	public float yaw;
	
	public double x1;
	public double y1;
	public double z1;
	public float pitch1;
	public float yaw1;
	/**
	 * Only the pos1 command sets this; it is never cleared, so a stored position stays valid for
	 * later runs.
	 */
	boolean pos1;
	
	public double x2;
	public double y2;
	public double z2;
	public float pitch2;
	public float yaw2;
	boolean pos2;
	
	int time=0;
	double duration=0;
	double stepX=0;
	double stepY=0;
	double stepZ=0;
	float stepYaw=0;
	float stepPitch=0;
	@Override
	public void onEnable() {
		        running=false;
		        
		        
		        
				 // Registered once, the task fires on every period but does nothing while running
				 // is false, so move only has to fill the fields and set running.
				 getServer().getScheduler().scheduleSyncRepeatingTask(this,new Runnable() {
				 	public void run(){
				 		if (running)
						{
				 			// time counts elapsed seconds in steps of delay and is compared with
				 			// duration, which is in seconds.
				 			time=time+delay;
							// For 2 minutes, duration is 120: ticks 1 to 40 raise time to 120 and
							// each moves one step, ending at position 2; tick 41 makes time 123
							// and ends the run.
							if(time>duration)
							{  
								time=0;
								duration=0;
								stepX=0;
								stepY=0;
								stepZ=0;
								stepYaw=0;
								stepPitch=0;
								// Returns the current position to position 1 so the fields match
								// the start for the next run.
								x=x1;
								y=y1;
								z=z1;
								yaw=yaw1;
								pitch=pitch1;
								running=false;
								
								 for(Player temp :getServer().getOnlinePlayers())
							       {
			                		if((temp.hasPermission("timelapse.read")))
			                			temp.sendMessage(temp.getName()+", the timelapse is done :)");
							       }
								 player=null;
							}else
							{
								x=x+stepX;
								y=y+stepY;
								z=z+stepZ;
								yaw=yaw+stepYaw;
								pitch=pitch+stepPitch;
								warpMe(player,x,y,z,pitch,yaw);
								
						
								
							}
						}
				 	}
				 }, delay*20, delay*20);
				 log.info("[Timelapse] Version 0.1.6 has been Enabled");
			}
		
		public void onDisable() {
			log.info("[Timelapse] Version 0.1.6 has been Disable");
		}
		
		 // required by Runnable; the movement is done by the scheduled task
		 public void run() {
		    }
		
		
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			// Returning false makes Bukkit show the command's usage text.
			if (!(sender instanceof Player) || args.length == 0)
				return false;
			Player playerTemp = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("timelapse")) {
				if (args[0].equals("move"))
				{
					 
					//check running
					if (running)
					{
						playerTemp.sendMessage("There a timelapse going!!!!");
						return true;
						
					}
					
					//check pos fix
					if (!pos1)
					{
						playerTemp.sendMessage("Position 1 not set :(");
						return true;
					}
					if (!pos2)
					{
						playerTemp.sendMessage("Position 2 not set :(");
						return true;
					}
					
					//set and calculate
					try 
					{ 
						// The argument is in minutes; a missing one throws
						// ArrayIndexOutOfBoundsException, which is caught below.
						duration = Double.parseDouble(args[1]); 
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
						playerTemp.sendMessage("Please Have Correct Arguments /timelapse move [time(min)]");
						return true;
						}
					x=x1;
					y=y1;
					z=z1;
					yaw=yaw1;
					pitch=pitch1;
					time=0;
					// Stores whom the repeating task should teleport.
					player = playerTemp;
					duration=duration*60;
					// Per-step offset is total distance over step count. For example, 2 minutes
					// gives duration = 120 seconds and 120 / 3 = 40 steps, so x moves (x2 - x1) / 40
					// each step.
					stepX=(x2-x1)/(duration/delay);
					stepY=(y2-y1)/(duration/delay);
					stepZ=(z2-z1)/(duration/delay);
					stepYaw=(float) ((yaw2-yaw1)/(duration/delay));
					stepPitch=(float) ((pitch2-pitch1)/(duration/delay));
					
					sendMessage("Timelapse is Active!!!");
					player.sendMessage(player.getName()+", you are moving NOW!");
					// Teleports to the start at once, so the first tick steps away from position
					// 1.
					warpMe(player,x1,y1,z1,pitch1,yaw1);
					
					// Set last, after every value the task reads is ready.
					running=true;
					return true;
					
				}
			if (args[0].equals("pos1"))
			{
				// The world is not stored, so warpMe places the player in whatever world they are
				// in at that moment.
				Location playerLoc = playerTemp.getLocation();
				x1 = playerLoc.getX();
				y1 = playerLoc.getY();
				z1 = playerLoc.getZ();
				pitch1 = playerLoc.getPitch();
				yaw1 = playerLoc.getYaw();
				pos1 = true;
				playerTemp.sendMessage("Position 1 Set");
				return true;
			}
			if (args[0].equals("pos2"))
			{
				Location playerLoc = playerTemp.getLocation();
				x2 = playerLoc.getX();
				y2 = playerLoc.getY();
				z2 = playerLoc.getZ();
				pitch2 = playerLoc.getPitch();
				yaw2 = playerLoc.getYaw();
				pos2 = true;
				playerTemp.sendMessage("Position 2 Set");
				return true;
			}
			if (args[0].equals("exit"))
			{
				playerTemp.sendMessage("Exiting....");
				if (player != null)
					sendMessage("Exiting Timelapse on "+playerTemp.getName()+" command!!");
				else
					sendMessage("Exiting Timelapse on Admin command!!");
				// Only stops the task from moving; the step fields and the current position keep
				// their values until the next move resets them.
				running=false;
				return true;
			}
			
			}
			
			return false;
			}
		  
		  /**
		   * Broadcasts to online players with the timelapse.read permission.
		   */
		  private void sendMessage(String string) {
				 for(Player player :getServer().getOnlinePlayers())
			       {
            		if((player.hasPermission("timelapse.read")))
            			player.sendMessage(string);
			       }
			}
		  private void warpMe(final Player player, final double x, final double y, final double z, final float pitch, final float yaw) {
		        // Location's constructor takes yaw before pitch, the reverse of this method's
		        // parameter order.
		        player.teleport(new Location(player.getWorld(), x, y, z, yaw, pitch));
		    }
		
			
}
