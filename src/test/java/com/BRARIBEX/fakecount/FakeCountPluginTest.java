package com.BRARIBEX.fakecount;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FakeCountPluginTest {

    /**
     * Each test gets a fresh folder, and every Server in one test shares it.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    // What the lines print on the stand-in server, without colour codes.
    private String run(Server server, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        for (String line : lines) server.run(line);
        System.setOut(console);
        return out.toString().replaceAll("\u00a7.", "");
    }

    /**
     * Builds a new server on each call, so two calls in one test act as a restart.
     */
    private String run(String... lines) throws Exception {
        return run(new Server(plugins.getRoot()), lines);
    }

    @Test
    public void countListsPlaceholderNamesUntilReset() throws Exception {
        // The expected sample repeats the three placeholder names and stops at ten entries,
        // although the count shows 25.
        assertEquals("Fake count set to 25\n25 online [Steve, Alex, Sam, Steve, Alex, Sam, Steve, Alex, Sam, Steve]\n"
                + "Fake count reset\n1 online [Ann]\n",
                run("onlineplayers 25", "ping", "join Ann", "onlineplayers reset", "ping"));
    }

    @Test
    public void settingsSurviveRestart() throws Exception {
        run("onlineplayers 7", "onlineplayers names disable", "onlineplayers tabnames disable");
        // Ann joined, yet the ping shows 7 and no names, and setting 8 prints no tab name, so all
        // three settings were read back from disk.
        assertEquals("7 online []\nFake count set to 8\n", run("join Ann", "ping", "onlineplayers 8"));
    }

    @Test
    public void completesFirstAndSecondWord() throws Exception {
        // The trailing space leaves an empty last argument, so completion is asked for an empty
        // word.
        assertEquals("[reset, names, tabnames]\n[disable]\n[enable, disable]\n",
                run("tab onlineplayers ", "tab onlineplayers names ", "tab onlineplayers tabnames "));
    }

    @Test
    public void refusalsKeepRealCount() throws Exception {
        Server player = new Server(plugins.getRoot()) {
            public boolean hasPermission(String permission) {
                return false;
            }
        };
        // Without permission, the count stays at the real 0.
        assertEquals("No permission\n0 online []\n", run(player, "onlineplayers 5", "ping"));
        assertEquals("Value must be >= 0 or 'reset'\nInvalid number\n"
                + "Usage: /onlineplayers <number|reset|names disable|tabnames enable|tabnames disable>\n0 online []\n",
                run("onlineplayers -2", "onlineplayers five", "onlineplayers names enable", "ping"));
    }

    @Test
    public void emptyNameListGivesNoSample() throws Exception {
        // The config is written before the server starts, in a folder named like the plugin, so
        // the default config does not replace it.
        Files.writeString(plugins.newFolder("FakeCount").toPath().resolve("config.yml"), "fake-count: 4\nplaceholder-names: []\n");
        assertEquals("4 online []\n", run("ping"));
    }

    @Test
    public void countSetsTabNamesWhileEnabled() throws Exception {
        // Ann's tab name is printed only when a count is set while tab names are enabled, and
        // toggling alone prints nothing.
        assertEquals("Ann tab list name: Ann\nFake count set to 5\nTab placeholder names disabled\nFake count set to 6\n"
                + "Ann tab list name: Ann\nTab placeholder names enabled\nFake count set to 1\n",
                run("join Ann", "onlineplayers 5", "onlineplayers tabnames disable", "onlineplayers 6",
                        "onlineplayers tabnames enable", "onlineplayers 1"));
    }
}
