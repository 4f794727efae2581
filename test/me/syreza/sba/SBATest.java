package me.syreza.sba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.craftbukkit.Main;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs in every part on that part's own classes, loaded by the stand-in server from plugin.yml as the
 * README's start does. The part's pom tells how its own code differs: server version, first-run tick,
 * whether a joiner gets the board shown, whether zombies follow one that targets a player, whether players
 * without scoreboardannouncer.see still get the board, and whether a refused command is followed by the
 * usage line.
 */
public class SBATest {

	static final String VERSION = System.getProperty("sba.version");
	static final int FIRST = Integer.getInteger("sba.firstRun");
	static final boolean JOIN_REPLAY = Boolean.getBoolean("sba.joinReplay");
	static final boolean ZOMBIE_PACK = Boolean.getBoolean("sba.zombiePack");
	static final boolean BOARDS_TO_ALL = Boolean.getBoolean("sba.boardsToAll");
	static final boolean USAGE = Boolean.getBoolean("sba.usage");
	static final String WELCOME = "&6&lWelcome!//&eHave fun here//&7Be nice";
	static final String REMOVED = "objective removed: " + ChatColor.translateAlternateColorCodes('&', "&6&lWelcome!");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	File root;
	Server server;

	/** A new server in a new folder, with this config.yml, or the default one when config is null. */
	List<String> start(String config) throws Exception {
		root = folder.newFolder();
		if (config != null) {
			config(config);
		}
		server = Main.start(root, VERSION, new File("target/classes"));
		return server.log;
	}

	File configFile() {
		return new File(root, "plugins/ScoreBoardAnnouncer/config.yml");
	}

	void config(String yaml) throws Exception {
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), yaml);
	}

	List<String> run(String... lines) throws Exception {
		return Main.console(server, lines);
	}

	/** What the player received, without the name. */
	static List<String> of(List<String> out, String player) {
		List<String> received = new ArrayList<>();
		for (String line : out) {
			if (line.startsWith("[" + player + "] ")) {
				received.add(line.substring(player.length() + 3));
			}
		}
		return received;
	}

	/** The titles of the boards that player1 was shown, colours left out. */
	static List<String> titles(List<String> out) {
		List<String> titles = new ArrayList<>();
		for (String line : of(out, "player1")) {
			if (line.startsWith("objective created: ")) {
				titles.add(line.substring(19).replaceAll(ChatColor.COLOR_CHAR + ".", ""));
			}
		}
		return titles;
	}

	/** The packets of one board: objective, sidebar, then line i scored i. */
	static List<String> board(String message) {
		String[] parts = ChatColor.translateAlternateColorCodes('&', message).split("//");
		List<String> packets = new ArrayList<>(List.of("objective created: " + parts[0], "display slot 1: " + parts[0]));
		for (int i = 1; i < parts.length; i++) {
			packets.add("score " + i + ": " + parts[i]);
		}
		return packets;
	}

	static String reply(String sender, String text) {
		return "[" + sender + "] message: " + ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] " + text;
	}

	/** A reply that refuses, and in the part whose executor then returns false, the usage. */
	static List<String> refused(String sender, String text, String label) {
		List<String> lines = new ArrayList<>(List.of(reply(sender, text)));
		if (USAGE) {
			lines.add("[" + sender + "] message: /" + label + " reload");
		}
		return lines;
	}

	@Test
	public void enableWritesDefaultConfigAndRotatesItsBoards() throws Exception {
		List<String> out = start(null);
		assertEquals("Enabled ScoreBoardAnnouncer v1.0", out.get(out.size() - 1));
		assertEquals(Files.readString(new File("../plugin/config.yml").toPath()),
				Files.readString(configFile().toPath()));
		run("join player1", "join player2", "perm player2 scoreboardannouncer.see false");
		assertEquals(List.of(), run("tick " + (FIRST - 1)));
		out = run("tick 1");
		assertEquals(board(WELCOME), of(out, "player1"));
		assertEquals(BOARDS_TO_ALL ? board(WELCOME).subList(0, 2) : List.of(), of(out, "player2"));
		assertEquals(List.of(), run("tick 199"));
		out = run("tick 1");
		assertEquals(List.of(REMOVED), of(out, "player1"));
		assertEquals(BOARDS_TO_ALL ? List.of(REMOVED) : List.of(), of(out, "player2"));
		assertEquals(List.of(), run("tick 99"));
		assertEquals(board("&b&lRules//&7No griefing//&7No spamming"), of(run("tick 1"), "player1"));
		assertEquals(List.of("Vote", "Welcome!"), titles(run("tick 600")));
	}

	@Test
	public void badPairKeepsOldValuesNoMessagesGiveErrorBoardsAndPlainTextShowsNothing() throws Exception {
		// Stay equal to the interval: 15 and 10 stay.
		start("intervalBetweenMessages: 5\nstayForHowLong: 5\nmessages: []\n");
		run("join player1");
		assertEquals(board("&c[&7Error&c]//&6.. correct!//&6.. set it up//&6You didn't"), of(run("tick " + FIRST), "player1"));
		assertEquals(List.of(), run("tick 199"));
		assertEquals(1, of(run("tick 1"), "player1").size());
		assertEquals(board("&c[&7Error&c]//&6dev.bukkit.org//&6Go to..//&6Need help?//&6Try again!"), of(run("tick 100"), "player1"));

		// Stay 0: 15 and 10 stay.
		start("intervalBetweenMessages: 20\nstayForHowLong: 0\nmessages: ['Plain text', 'T//l']\n");
		run("join player1");
		assertEquals(List.of(), run("tick " + FIRST));
		assertEquals(board("T//l"), of(run("tick 300"), "player1"));
		assertEquals(List.of("objective removed: T"), of(run("tick 200"), "player1"));
	}

	@Test
	public void reloadRestartsTheRotationFromTheNewFirstMessage() throws Exception {
		start(null);
		run("join player1", "tick " + FIRST);
		config("intervalBetweenMessages: 4\nstayForHowLong: 2\nmessages: ['N//n', 'M//m']\n");
		assertEquals(List.of(reply("CONSOLE", "Reloaded the plugin succesfully.")), run("sba reload"));
		// The old rotation is gone, the old board is still removed, and the new one shows every 80 ticks for 40.
		assertEquals(List.of(REMOVED, "objective created: N", "display slot 1: N", "score 1: n", "objective removed: N",
				"objective created: M", "display slot 1: M", "score 1: m", "objective removed: M",
				"objective created: N", "display slot 1: N", "score 1: n"), of(run("tick " + (FIRST + 160)), "player1"));
	}

	@Test
	public void otherReloadWordsAndRefusedOrInvalidCommands() throws Exception {
		start(null);
		run("join player1", "tick " + FIRST);
		List<String> reloaded = List.of(reply("CONSOLE", "Reloaded the plugin succesfully."));
		assertEquals(reloaded, run("sba refresh"));
		assertEquals(List.of("Welcome!"), titles(run("tick " + FIRST)));
		assertEquals(reloaded, run("scoreboardannouncer load"));
		assertEquals(List.of("Welcome!"), titles(run("tick " + FIRST)));

		// Not an op: refused, and the rotation goes on with the second message.
		assertEquals(refused("player1", "You don't have permission for this.", "sba"), run("as player1 sba reload"));
		assertEquals(List.of("Rules"), titles(run("tick 300")));

		assertEquals(refused("CONSOLE", "Invalid command.", "sba"), run("sba restart"));
		assertEquals(refused("CONSOLE", "Invalid command.", "scoreboardannouncer"), run("scoreboardannouncer"));
	}

	@Test
	public void joinerGetsTheShownBoardAndItsRemoval() throws Exception {
		assumeTrue(JOIN_REPLAY);
		start(null);
		run("join player1", "tick " + FIRST);
		assertEquals(board(WELCOME), of(run("join player2"), "player2"));
		List<String> out = run("tick 200");
		assertEquals(List.of(REMOVED), of(out, "player1"));
		assertEquals(List.of(REMOVED), of(out, "player2"));
		assertEquals(List.of("player3 joined the game"), run("join player3"));
	}

	@Test
	public void zombiesNearTheOneThatTargetsAPlayerTargetHimToo() throws Exception {
		assumeTrue(ZOMBIE_PACK);
		start(null);
		run("join player1", "zombie 0 64 0", "zombie 5 64 5", "zombie 40 64 0");
		assertEquals(List.of("zombie 2 now targets player1", "zombie 1 now targets player1"), run("target 1 player1"));
	}
}
