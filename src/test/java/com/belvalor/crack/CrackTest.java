/*
 * Drives the plug-in through a fresh Server for each test: every text line goes to Server.handle,
 * and the checks read what was printed, the world's entities and the plug-in's hit count kept for
 * base. Every helper uses the server that start builds. run captures output for each call
 * separately, so an assertion sees only what its own lines printed.
 */
package com.belvalor.crack;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.ArmorStand;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

/** Loads the plug-in as the stand-in server does and plays a player's input through it. */
class CrackTest {
    Server server;
    Location base;

    /**
     * Runs before each test, so every test gets a new world, a new plug-in and no stands. From the
     * eye at 65.62, pitch 14 drops about 1.12 over the 4.64 blocks to z 5, so the look ray meets
     * the wall near y 64.5.
     */
    @BeforeEach
    void start() throws Exception {
        server = new Server();
        base = new Location(server.world, 0, 64, 5);
        // a two-block-tall wall, its lower block in the player's sight
        run("set 0 64 5 STONE", "set 0 65 5 STONE", "tp 0.5 64 0.5 0 14");
    }

    /** Plays the lines and returns what they printed. */
    String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true));
        try {
            for(String line : lines) server.handle(line);
        } finally {
            // Restored in finally, so a line that throws does not leave later output captured.
            System.setOut(out);
        }
        return shown.toString();
    }

    /**
     * The casts hold because this world only ever spawns armor stands and the player is never in
     * its entity list.
     */
    List<ArmorStand> stands() {
        return server.world.entities.stream().map(e -> (ArmorStand)e).toList();
    }

    /**
     * Null until the plug-in sets a model number; throws if no stand exists.
     */
    Integer model() {
        return stands().get(0).getEquipment().getHelmet().getItemMeta().getCustomModelData();
    }

    /**
     * Unboxing throws unless the plug-in holds a count under a key equal to base, so use this only
     * while that crack exists.
     */
    int hitsLeft() {
        return ((Crack)server.plugin).loc_map.get(base);
    }

    void assertBroken(String shown) {
        assertTrue(stands().isEmpty());
        assertEquals(Material.AIR, base.getBlock().getType());
        assertEquals(Material.AIR, new Location(server.world, 0, 65, 5).getBlock().getType());
        assertTrue(shown.contains("sound ENTITY_PLAYER_ATTACK_CRIT"));
        assertTrue(shown.contains("150 ITEM_CRACK of STONE"));
    }

    @Test
    void crackPutsMarkerStandOnTheWall() {
        assertTrue(run("/crack").contains("Cracked!"));
        ArmorStand stand = stands().get(0);
        // Expected: the block's centre in x and z, the block's base height, and yaw 180, which
        // looks north, back at the player.
        assertEquals(List.of(0.5, 64.0, 5.5, 180f), List.of(stand.getLocation().getX(),
                stand.getLocation().getY(), stand.getLocation().getZ(), stand.getLocation().getYaw()));
        assertFalse(stand.visible);
        assertTrue(stand.marker);
        assertEquals(Material.JIGSAW, stand.getEquipment().getHelmet().getType());
        assertEquals(6, hitsLeft());
    }

    @Test
    void removeTakesTheStandAway() {
        run("/crack");
        assertTrue(run("/crack remove").contains("Removed"));
        assertTrue(stands().isEmpty());
        assertTrue(run("/crack").contains("Cracked!"));
    }

    @Test
    void adventureHitsOnEitherBlockChangeTheModelThenBreak() {
        run("mode adventure", "/crack");
        // The helmet model after each hit; the sixth hit then breaks the wall, the same six hits
        // that survival counts down.
        Integer[] models = {null, 1000, 1000, 1001, 1001};
        for(int i = 0; i < models.length; i++) {
            // the last hits aim at the upper block
            if(i == 3) run("tp 0.5 64 0.5 0 0");
            run("hit");
            assertEquals(models[i], model());
        }
        assertBroken(run("hit"));
    }

    @Test
    void survivalClicksBreakAndCreativeHitsDoNothing() {
        // A creative hit leaves the count at 6, while each survival hit takes one.
        run("/crack", "mode creative", "hit");
        assertEquals(6, hitsLeft());
        run("mode survival", "hit", "hit", "hit", "hit", "hit");
        assertEquals(1, hitsLeft());
        assertBroken(run("hit"));
    }

    @Test
    void crackRefusals() {
        assertTrue(run("/crack remove").contains("There are no cracks."));
        assertTrue(run("/crack a b").contains("Command Error"));
        run("/crack");
        // already cracked, the top face, then the upper block with open air above it
        assertTrue(run("/crack").contains("Not correct pos"));
        // Pitch 90 from the eye at 68.62 looks straight down onto block 0 65 5.
        assertTrue(run("tp 0.5 67 5.5 0 90", "/crack").contains("Not correct pos"));
        assertTrue(run("tp 0.5 64 0.5 0 0", "/crack").contains("Not correct pos"));
        assertTrue(run("tp 0.5 64 0.5 0 14", "set 0 64 5 TALL_GRASS", "/crack").contains("Not correct Block"));
        Command command = server.plugin.getCommand("crack");
        // The lambda sender fails the test on any message, yet the executor must still return
        // true.
        assertTrue(command.getExecutor().onCommand(message -> fail(message), command, "crack", new String[0]));
        assertEquals(1, stands().size());
    }

    @Test
    void crackTurnsOutOfEachSide() {
        // Yaw 90 looks west, 180 north and 270 east, each from 3.5 blocks off a side face; the
        // stand's yaw is expected to be the player's plus 180, modulo 360.
        String[] places = {"tp 4.5 64 5.5 90 14", "tp 0.5 64 9.5 180 14", "tp -3.5 64 5.5 270 14"};
        float[] yaws = {270, 0, 90};
        for(int i = 0; i < places.length; i++) {
            run(places[i], "/crack");
            assertEquals(yaws[i], stands().get(0).getLocation().getYaw());
            run("/crack remove");
        }
    }
}
