/*
 * Scripts a whole server session per test. start writes an optional config.yml, captures console
 * output and feeds the server semicolon-separated lines such as "Bob move 0 70 0"; saw then checks
 * that each expected snippet was printed. AIRBORNE joins Bob and Ann, makes only Bob an operator,
 * runs /parachute as Bob and lifts him six blocks above the ground, from y 64 to y 70.
 */
package me.MisaTec.parachuteplus;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ParachutePlusTest {
    static final String AIRBORNE = "join Bob;join Ann;Bob op;Bob /parachute;Bob move 0 70 0;";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    Path dir;
    Server server;

    Path config() throws IOException { return Files.createDirectories(dir.resolve("plugins/ParachutePlus")).resolve("config.yml"); }

    void start(String settings, String lines) throws Exception {
        if (settings != null) {
            Files.writeString(config(), settings);
        }
        // Output is captured before the server starts, so messages printed while the plugin is
        // enabled can be matched too.
        System.setOut(new PrintStream(out, true));
        server = new Server(dir.toFile());
        run(lines);
    }

    void run(String lines) {
        for (String line : lines.split(";")) {
            server.run(line);
        }
    }

    void saw(String texts) {
        for (String text : texts.split(";")) {
            // Each snippet may appear anywhere in everything printed so far, in any order, and it
            // is also the failure message.
            assertTrue(out.toString().contains(text), text);
        }
    }

    /**
     * Each row gives settings (blank writes no config.yml), steps after AIRBORNE and expected
     * snippets. In the first row, tick 12000 lets the scheduled metrics report run with both
     * players online, hence "online: 2".
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        " | Ann /parachute;Ann show;Bob show;tick 12000 | inventory [];[SSS, S S,  L ] {L=LEATHER;flight allowed true;online: 2",
        "Parachute: {singleuse: true, useLeash: true, remove-parachute-on-damage: false} | Bob space;Bob hurt;Bob show;Bob move 0 64 0;Bob show"
                + " | BAT_TAKEOFF;chicken leashed to Bob, inventory [];CLOTH_BREAK;allowed false",
        " | Bob space;Bob space;Bob move 0 69 0;Bob show;Bob sneak;Bob show;Bob move 0 68 0;Bob show"
                + " | velocity -0.0 -0.5 0.3, fall distance 0.0;CLOTH_BREAK;passenger none;fall distance 1.0",
        "Parachute: {failchance: 100} | Bob space;Bob show | ITEM_BREAK;passenger none",
        " | Bob move 0 64 0;Bob click;Bob show;Bob move 0 70 0;Bob click;Bob show;Bob hurt | passenger none;passenger chicken;CLOTH_BREAK",
        "Parachute: {time: 2} | Bob space;tick 39;Bob show;tick 1;Bob show | passenger chicken;CLOTH_BREAK;passenger none",
        "Parachute: {Item: {recipe: {ingredients: {L: CLOTH}}}} | Bob show | Couldnt load;inventory [FEATHER"})
    void job(String settings, String lines, String shown) throws Exception {
        start(settings, AIRBORNE + lines);
        saw(shown);
    }

    @Test
    void reloadAppliesTheEditedSettings() throws Exception {
        start(null, AIRBORNE);
        // With no config.yml written, starting must leave the defaults on disk, with these two
        // keys in this order.
        assertTrue(Files.readString(config()).contains("remove-parachute-on-damage: true\n  useLeash: false"));
        Files.writeString(config(), "Parachute: {Item: {name: Chute}, fallspeed: 0.25}");
        run("Bob /parachutereload;Bob /parachute;Bob space;Bob move 0 69 0;Bob show");
        assertTrue(Files.readString(config()).contains("Chute"));
        saw("velocity -0.0 -0.25 0.3");
    }

    @Test
    void updaterDownloadsTheNewestFile() throws Exception {
        Path files = dir.resolve("files");
        // The list's last entry points back at the list itself, so the downloaded jar must equal
        // the list.
        Files.writeString(files, "[{}, {'downloadUrl': '" + files.toUri() + "'}]");
        System.setProperty("updater.api", files.toUri().toString());
        start("Update: true", "tick 1");
        assertEquals(Files.readString(files), Files.readString(dir.resolve("plugins/update/ParachutePlus.jar")));
    }
}
