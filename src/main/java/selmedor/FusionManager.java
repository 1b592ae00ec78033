package selmedor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

/**
 * Manages all fusion logic including creation, joining, and breaking fusions
 */
public class FusionManager {
    /**
     * Single shared instance; all maps below are plain HashMaps with no synchronization, so every
     * call must come from one thread.
     */
    private static final FusionManager INSTANCE = new FusionManager();
    /**
     * Upper bound on members including the controller, enforced in FusionData.addPlayer and
     * canAddPlayer.
     */
    public static final int MAX_FUSION_SIZE = 5;
    
    // UUID constants for attribute modifiers
    private static final UUID FUSION_HEALTH_UUID = UUID.fromString("a1b2c3d4-e5f6-4a5b-9c8d-1e2f3a4b5c6d");
    /**
     * Fixed UUIDs let removeFusionEffects find and drop exactly these modifiers, and let
     * reapplying replace rather than stack them.
     */
    private static final UUID FUSION_ATTACK_UUID = UUID.fromString("b2c3d4e5-f6a7-5b6c-0d9e-2f3a4b5c6d7e");
    
    // Track active fusions: controller UUID -> FusionData
    private final Map<UUID, FusionData> activeFusions = new HashMap<>();
    
    // Track which player is in which fusion: player UUID -> controller UUID
    private final Map<UUID, UUID> playerToFusion = new HashMap<>();
    
    // Track pending fusion requests: targetPlayer UUID -> requesting player UUID
    private final Map<UUID, UUID> pendingRequests = new HashMap<>();
    
    // Track request timestamps for timeout
    private final Map<UUID, Long> requestTimestamps = new HashMap<>();
    
    // Track fusion inventories: controller UUID -> shared inventory
    private final Map<UUID, class_2371<class_1799>> fusionInventories = new HashMap<>();
    
    // Saved inventories per fusion group (members set key -> inventory)
    private final Map<String, class_2371<class_1799>> savedInventoriesByGroup = new HashMap<>();
    
    // Request timeout in milliseconds (10 seconds)
    private static final long REQUEST_TIMEOUT_MS = 10000;
    
    /**
     * Returns the one process-wide manager; state is not persisted across restarts.
     */
    public static FusionManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * Starts a fusion as controller
     * This initiates a fusion request that nearby players can confirm
     */
    public void initiateAsController(class_3222 controller) {
        // The ring check comes first so a player without one never creates pending entries.
        if (!hasFusionRing(controller)) {
            controller.method_7353(class_2561.method_43470("§cYou need a Fusion Ring to initiate fusion!"), true);
            return;
        }
        
        // Check if already in a fusion
        if (playerToFusion.containsKey(controller.method_5667())) {
            controller.method_7353(class_2561.method_43470("§cYou are already in a fusion!"), true);
            return;
        }
        
        // Find nearby players with fusion rings
        List<class_3222> nearbyPlayers = findNearbyPlayersWithRing(controller, 3.0);
        if (nearbyPlayers.isEmpty()) {
            controller.method_7353(class_2561.method_43470("§cNo nearby players with Fusion Rings found!"), true);
            return;
        }
        
        // Check if any nearby player has pending request to controller
        for (class_3222 target : nearbyPlayers) {
            UUID targetUuid = target.method_5667();
            // pendingRequests is keyed by the player being asked, so this looks up a request aimed
            // at the controller from this target; as in requestToJoin, an expired request or one
            // whose requester has fused since does not complete.
            if (pendingRequests.containsKey(controller.method_5667()) && 
                pendingRequests.get(controller.method_5667()).equals(targetUuid) &&
                !playerToFusion.containsKey(targetUuid) &&
                isRequestLive(controller.method_5667())) {
                // The nearby player already asked to fuse - complete fusion
                completeFusion(controller, target);
                return;
            }
        }
        
        // No pending requests found - initiate search
        controller.method_7353(class_2561.method_43470("§aLooking for fusion partners... Nearby players should press their keybind!"), true);
        
        // Mark as searching (will complete when another player requests)
        for (class_3222 target : nearbyPlayers) {
            // Each target is overwritten to point at this controller, replacing any earlier
            // request to that target.
            pendingRequests.put(target.method_5667(), controller.method_5667());
            requestTimestamps.put(target.method_5667(), System.currentTimeMillis());
            target.method_7353(class_2561.method_43470("§e" + controller.method_5477().getString() + " wants to fuse! Press your fusion key to join!"), true);
        }
    }
    
    /**
     * Handles a player's request to join a fusion
     */
    public void requestToJoin(class_3222 joiner) {
        if (!hasFusionRing(joiner)) {
            joiner.method_7353(class_2561.method_43470("§cYou need a Fusion Ring to fuse!"), true);
            return;
        }
        
        UUID joinerUuid = joiner.method_5667();
        
        // Check if already in a fusion
        if (playerToFusion.containsKey(joinerUuid)) {
            joiner.method_7353(class_2561.method_43470("§cYou are already in a fusion!"), true);
            return;
        }
        
        // Check for pending request to this player
        if (pendingRequests.containsKey(joinerUuid)) {
            // Check if request is still valid (within timeout)
            // A missing timestamp is treated as expired; requests older than 10000 ms fall through
            // to cleanup.
            if (isRequestLive(joinerUuid)) {
                // Request is still valid - find the controller and complete fusion
                UUID controllerUuid = pendingRequests.get(joinerUuid);
                // Null when the requester has gone offline, which also leads to cleanup.
                class_3222 controller = joiner.method_5682().method_3760().method_14602(controllerUuid);
                
                // 9.0 is the squared form of the 3-block radius.
                // A requester who has fused since is no longer free to complete this request.
                if (controller != null && controller.method_5858(joiner) <= 9.0
                        && !playerToFusion.containsKey(controllerUuid)) {
                    completeFusion(controller, joiner);
                    return;
                }
            }
            // Request expired or invalid - clean up
            pendingRequests.remove(joinerUuid);
            // Removed even on expiry, so a stale request cannot be revived by a later key press.
            requestTimestamps.remove(joinerUuid);
        }
        
        // No pending request - look for nearby players with rings who might want to fuse
        List<class_3222> nearbyPlayers = findNearbyPlayersWithRing(joiner, 3.0);
        
        // Check if any nearby player is already in a fusion with room left
        for (class_3222 nearby : nearbyPlayers) {
            UUID nearbyUuid = nearby.method_5667();
            // Joining an existing group takes priority over creating a new request.
            if (playerToFusion.containsKey(nearbyUuid)) {
                // This player is already in a fusion - try to join their fusion
                UUID fusionController = playerToFusion.get(nearbyUuid);
                FusionData data = activeFusions.get(fusionController);
                if (data != null && data.canAddPlayer()) {
                    // Join their fusion
                    addPlayerToFusion(fusionController, joiner);
                    return;
                }
            }
        }
        
        // No fusion to join - create a new pending request
        joiner.method_7353(class_2561.method_43470("§aReady to fuse! A nearby player with a Fusion Ring should press their controller key!"), true);
        
        // Mark as waiting for a controller
        for (class_3222 target : nearbyPlayers) {
            // Mirrors initiateAsController: the joiner is stored as requester against each nearby
            // target.
            pendingRequests.put(target.method_5667(), joiner.method_5667());
            requestTimestamps.put(target.method_5667(), System.currentTimeMillis());
        }
    }
    
    /**
     * Completes fusion between controller and joiner
     */
    private void completeFusion(class_3222 controller, class_3222 joiner) {
        // Clear pending requests
        pendingRequests.remove(controller.method_5667());
        // Both directions are cleared so neither player keeps a stale request into the new fusion.
        pendingRequests.remove(joiner.method_5667());
        requestTimestamps.remove(controller.method_5667());
        requestTimestamps.remove(joiner.method_5667());
        
        UUID controllerUuid = controller.method_5667();
        
        // Create new fusion data
        FusionData data = new FusionData(controllerUuid);
        data.addPlayer(controllerUuid, controller.method_5477().getString());
        data.addPlayer(joiner.method_5667(), joiner.method_5477().getString());
        
        // Register fusion
        activeFusions.put(controllerUuid, data);
        // The controller maps to itself, so lookups by any member, including the controller,
        // resolve to the same key.
        playerToFusion.put(controllerUuid, controllerUuid);
        playerToFusion.put(joiner.method_5667(), controllerUuid);
        // Load or create the inventory for this group
        String groupKey = computeGroupKey(data.getPlayerUuids());
        class_2371<class_1799> inv = savedInventoriesByGroup.get(groupKey);
        if (inv == null) {
            // New groups get 27 empty slots.
            inv = class_2371.method_10213(27, class_1799.field_8037);
            savedInventoriesByGroup.put(groupKey, inv);
        }
        fusionInventories.put(controllerUuid, inv);
        
        // Apply fusion effects to both players
        applyFusionEffects(controller, data);
        // Must follow registration, since the boosts scale with the member count in data.
        applyFusionEffects(joiner, data);
        
        // The joiner becomes a spectator
        joiner.method_7336(class_1934.field_9219);
        
        // The joiner views through the controller's camera
        joiner.method_14224(controller);
        
        // Brief glowing effect on both players
        controller.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
        // 60 ticks (3 seconds) of glowing with particles and icon hidden.
        joiner.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
        
        // Play sound effect at the controller
        playFusionSound(controller);
        
        // Notify both players
        String fusedName = data.getFusedName();
        controller.method_7353(class_2561.method_43470("§d§lFUSION COMPLETE! §r§aYou are now: §e" + fusedName), false);
        joiner.method_7353(class_2561.method_43470("§d§lFUSION COMPLETE! §r§aYou are now: §e" + fusedName), false);
    }
    
    /**
     * Adds a player to an existing fusion
     */
    private void addPlayerToFusion(UUID fusionControllerUuid, class_3222 newPlayer) {
        FusionData data = activeFusions.get(fusionControllerUuid);
        if (data == null || !data.canAddPlayer()) {
            newPlayer.method_7353(class_2561.method_43470("§cCannot join this fusion!"), true);
            return;
        }
        // Save current group inventory before switching group
        String oldGroupKey = computeGroupKey(data.getPlayerUuids());
        // Stores the inventory under the pre-join key so the smaller group gets it back if it
        // re-forms.
        class_2371<class_1799> oldInv = fusionInventories.get(fusionControllerUuid);
        if (oldInv != null) {
            savedInventoriesByGroup.put(oldGroupKey, oldInv);
        }
        
        // addPlayer can refuse a duplicate, but canAddPlayer was checked above and the joiner was
        // not in any fusion.
        data.addPlayer(newPlayer.method_5667(), newPlayer.method_5477().getString());
        playerToFusion.put(newPlayer.method_5667(), fusionControllerUuid);
        // Switch to the new group's inventory (load or create)
        String newGroupKey = computeGroupKey(data.getPlayerUuids());
        class_2371<class_1799> newInv = savedInventoriesByGroup.get(newGroupKey);
        if (newInv == null) {
            newInv = class_2371.method_10213(27, class_1799.field_8037);
            savedInventoriesByGroup.put(newGroupKey, newInv);
        }
        // The group with the new member set gets its own inventory; items from the old set are not
        // carried over.
        fusionInventories.put(fusionControllerUuid, newInv);
        
        // Apply effects to new player
        applyFusionEffects(newPlayer, data);
        
        // The new player becomes a spectator
        newPlayer.method_7336(class_1934.field_9219);
        
        // Find the controller and make the new player follow the controller's view
        class_3222 controller = newPlayer.method_5682().method_3760().method_14602(fusionControllerUuid);
        // An offline controller leaves the new player spectating without a camera target until the
        // tick check reattaches it.
        if (controller != null) {
            newPlayer.method_14224(controller);
        }
        
        newPlayer.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));

        
        // Play sound
        playFusionSound(newPlayer);
        
        // Update all fusion members
        String fusedName = data.getFusedName();
        // Every member, including the newcomer, is reapplied so the bonuses reflect the new count.
        for (UUID playerUuid : data.getPlayerUuids()) {
            class_3222 player = newPlayer.method_5682().method_3760().method_14602(playerUuid);
            if (player != null) {
                applyFusionEffects(player, data);
                player.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
                
                player.method_7353(class_2561.method_43470("§d" + newPlayer.method_5477().getString() + " joined the fusion! §r§aYou are now: §e" + fusedName), false);
            }
        }
    }
    
    /**
     * Breaks the fusion the player belongs to
     */
    public void unfusePlayer(class_3222 player, boolean fromDamage) {
        UUID playerUuid = player.method_5667();
        UUID fusionControllerUuid = playerToFusion.get(playerUuid);
        
        // Players not in a fusion are ignored.
        if (fusionControllerUuid == null) return;
        
        FusionData data = activeFusions.get(fusionControllerUuid);
        if (data == null) return;
        
        if (fromDamage) {
            // Apply fusion exhaustion
            for (UUID uuid : data.getPlayerUuids()) {
                class_3222 p = player.method_5682().method_3760().method_14602(uuid);
                if (p != null) {
                    // Set health to half of max health
                    p.method_6033(p.method_6063() / 2.0f);
                }
            }
            
            // Break the fusion
            unfuseAll(fusionControllerUuid, player.method_5682().method_3760());
        } else {
            // Any member, not only the controller, can break the whole fusion this way.
            for (UUID uuid : data.getPlayerUuids()) {
                class_3222 p = player.method_5682().method_3760().method_14602(uuid);
                if (p != null) {
                    p.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
                }
            }
            // Voluntary unfusion - no exhaustion
            unfuseAll(fusionControllerUuid, player.method_5682().method_3760());
        }
    }
    
    /**
     * Breaks the entire fusion for all members
     */
    private void unfuseAll(UUID fusionControllerUuid, class_3324 playerManager) {
        // The group's inventory is saved under its member-set key before the maps are cleared, so
        // re-fusing the same players restores it.
        FusionData data = activeFusions.get(fusionControllerUuid);
        if (data == null) return;
        
        // Save current group inventory before breaking fusion
        String groupKey = computeGroupKey(data.getPlayerUuids());
        class_2371<class_1799> inv = fusionInventories.get(fusionControllerUuid);
        if (inv != null) {
            savedInventoriesByGroup.put(groupKey, inv);
        }
        
        for (UUID playerUuid : data.getPlayerUuids()) {
            class_3222 player = playerManager.method_14602(playerUuid);
            // Offline members still get their mapping removed below, but their game mode and
            // effects are left untouched here.
            if (player != null) {
                player.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
                
                // Remove fusion effects
                removeFusionEffects(player);
                
                // Restore GameMode to survival for everyone
                player.method_7336(class_1934.field_9215);
                
                // Unset camera to regain control of self
                player.method_14224(player);
                
                // Notify
                player.method_7353(class_2561.method_43470("§c§lFUSION BROKEN! §rYou have been unfused!"), false);
            }
            playerToFusion.remove(playerUuid);
        }
        
        activeFusions.remove(fusionControllerUuid);
        fusionInventories.remove(fusionControllerUuid);
    }
    
    /**
     * Removes only a single player from the fusion, keeping others fused
     */
    private void removeSinglePlayer(class_3222 removedPlayer, UUID fusionControllerUuid) {
        FusionData data = activeFusions.get(fusionControllerUuid);
        if (data == null) return;
        
        // The controller leaving ends the fusion for everyone because the maps are keyed by its
        // UUID.
        if (removedPlayer.method_5667().equals(fusionControllerUuid)) {
            // Controller left - break everything
            unfuseAll(fusionControllerUuid, removedPlayer.method_5682().method_3760());
            return;
        }
        
        // Save current group inventory before removing player
        String oldGroupKey = computeGroupKey(data.getPlayerUuids());
        class_2371<class_1799> oldInv = fusionInventories.get(fusionControllerUuid);
        if (oldInv != null) {
            savedInventoriesByGroup.put(oldGroupKey, oldInv);
        }
        
        // Remove from data
        UUID playerUuid = removedPlayer.method_5667();
        // Group key for the old set was saved above, before membership changes.
        data.removePlayer(playerUuid);
        playerToFusion.remove(playerUuid);
        
        // Restore the removed player
        removedPlayer.method_7336(class_1934.field_9215);
        removedPlayer.method_14224(removedPlayer);
        removeFusionEffects(removedPlayer);
        removedPlayer.method_7353(class_2561.method_43470("§c§lFUSION LEFT! §rYou have been unfused!"), false);
        
        // If only controller remains, fully unfuse everyone
        if (data.getPlayerCount() <= 1) {
            List<UUID> remainingList = data.getPlayerUuids();
            if (!remainingList.isEmpty()) {
                class_3222 remaining = removedPlayer.method_5682().method_3760().method_14602(remainingList.get(0));
                if (remaining != null) {
                    remaining.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
                    remaining.method_7336(class_1934.field_9215);
                    remaining.method_14224(remaining);
                    removeFusionEffects(remaining);
                    remaining.method_7353(class_2561.method_43470("§c§lFUSION BROKEN! §rYou have been unfused!"), false);
                    playerToFusion.remove(remaining.method_5667());
                }
            }
            // Here the inventory is not written to savedInventoriesByGroup again, but it was
            // already saved under the old key above.
            activeFusions.remove(fusionControllerUuid);
            fusionInventories.remove(fusionControllerUuid);
        } else {
            // More than 1 player remains - just reapply the fusion effects with new count
            String newGroupKey = computeGroupKey(data.getPlayerUuids());
            class_2371<class_1799> newInv = savedInventoriesByGroup.get(newGroupKey);
            if (newInv == null) {
                newInv = class_2371.method_10213(27, class_1799.field_8037);
                savedInventoriesByGroup.put(newGroupKey, newInv);
            }
            fusionInventories.put(fusionControllerUuid, newInv);
            
            // Reapply effects
            for (UUID uuid : data.getPlayerUuids()) {
                class_3222 p = removedPlayer.method_5682().method_3760().method_14602(uuid);
                if (p != null) {
                    // Reapplying lowers boosts to the reduced count, since old modifiers are
                    // removed first.
                    applyFusionEffects(p, data);
                }
            }
        }
    }
    
    /**
     * Applies stat boosts based on number of fused players
     */
    private void applyFusionEffects(class_3222 player, FusionData data) {
        // Example: 3 members give +16 max health, +4 attack and effect amplifier 2.
        int playerCount = data.getPlayerCount();
        
        // Remove any existing fusion modifiers
        removeFusionEffects(player);
        
        // Apply health boost based on player count
        class_1324 healthAttr = player.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            class_1322 healthMod = new class_1322(
                FUSION_HEALTH_UUID,
                "Fusion Health Boost",
                (playerCount - 1) * 8.0, // +8 HP per extra player (4 hearts)
                class_1322.class_1323.field_6328
            );
            healthAttr.method_26835(healthMod);
        }
        
        // Apply attack damage boost
        class_1324 attackAttr = player.method_5996(class_5134.field_23721);
        if (attackAttr != null) {
            class_1322 attackMod = new class_1322(
                FUSION_ATTACK_UUID,
                "Fusion Attack Boost",
                (playerCount - 1) * 2.0, // +2 damage per extra player
                class_1322.class_1323.field_6328
            );
            attackAttr.method_26835(attackMod);
        }
        
        // Apply status effects scaled by player count
        player.method_6092(new class_1293(class_1294.field_5913, Integer.MAX_VALUE, Math.min(playerCount - 1, 2), false, false, true));
        player.method_6092(new class_1293(class_1294.field_5910, Integer.MAX_VALUE, Math.min(playerCount - 1, 2), false, false, true));
    }
    
    /**
     * Removes fusion stat modifiers and effects
     */
    private void removeFusionEffects(class_3222 player) {
        // Remove health modifier
        class_1324 healthAttr = player.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            healthAttr.method_6200(FUSION_HEALTH_UUID);
        }
        
        // Remove attack modifier
        class_1324 attackAttr = player.method_5996(class_5134.field_23721);
        if (attackAttr != null) {
            attackAttr.method_6200(FUSION_ATTACK_UUID);
        }
        
        // Remove only our specific status effects
        player.method_6016(class_1294.field_5913);
        // Only these two effect types are cleared; the short glowing effect is left to expire.
        player.method_6016(class_1294.field_5910);
    }
    
    /**
     * Plays the fusion sound effect
     */
    private void playFusionSound(class_3222 player) {
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
            FusionRing.FUSION_SOUND, class_3419.field_15248, 1.0f, 1.0f);
    }
    
    /**
     * Finds nearby players with fusion rings
     */
    private List<class_3222> findNearbyPlayersWithRing(class_3222 source, double radius) {
        List<class_3222> result = new ArrayList<>();
        double radiusSq = radius * radius;
        
        for (class_3222 player : source.method_5682().method_3760().method_14571()) {
            // The source is excluded by identity.
            if (player == source) continue;
            if (player.method_5858(source) <= radiusSq && hasFusionRing(player)) {
                result.add(player);
            }
        }
        
        return result;
    }
    
    /**
     * Checks if a player has a fusion ring in their inventory or hand
     */
    public boolean hasFusionRing(class_1657 player) {
        // Check main hand
        if (player.method_6047().method_7909() == FusionRing.FUSION_RING_ITEM) {
            return true;
        }
        
        // Check off hand
        if (player.method_6079().method_7909() == FusionRing.FUSION_RING_ITEM) {
            return true;
        }
        
        // Check inventory
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_7909() == FusionRing.FUSION_RING_ITEM) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Checks if a player is part of an active fusion
     */
    public boolean isPlayerFused(UUID playerUuid) {
        return playerToFusion.containsKey(playerUuid);
    }
    
    /**
     * Gets fusion data for a player
     */
    public FusionData getFusionData(UUID playerUuid) {
        UUID controllerUuid = playerToFusion.get(playerUuid);
        if (controllerUuid == null) return null;
        return activeFusions.get(controllerUuid);
    }
    
    /**
     * Gets the shared inventory for a fusion
     */
    public class_2371<class_1799> getFusionInventory(UUID playerUuid) {
        UUID controllerUuid = playerToFusion.get(playerUuid);
        if (controllerUuid == null) return null;
        return fusionInventories.get(controllerUuid);
    }
    
    /**
     * Removes a player from their fusion and clears their pending requests
     */
    public void cleanupPlayer(class_3222 player) {
        UUID playerUuid = player.method_5667();
        UUID fusionControllerUuid = playerToFusion.get(playerUuid);
        
        if (fusionControllerUuid != null) {
            // Removing via removeSinglePlayer dissolves everything when the player is the
            // controller.
            removeSinglePlayer(player, fusionControllerUuid);
        }
        
        // Only requests aimed at this player are cleared; entries where this player is the
        // requester stay until they expire.
        pendingRequests.remove(playerUuid);
        requestTimestamps.remove(playerUuid);
    }

    /**
     * Tick check to enforce shared mechanics
     */
    public void tickEnforceLocks(MinecraftServer server) {
        // Iterates activeFusions directly, so nothing called inside may add or remove fusions.
        for (Map.Entry<UUID, FusionData> entry : activeFusions.entrySet()) {
            UUID controllerUuid = entry.getKey();
            FusionData data = entry.getValue();
            
            class_3222 controller = server.method_3760().method_14602(controllerUuid);
            // An offline controller pauses enforcement for that group rather than breaking it.
            if (controller == null) continue;
            
            // For all other members, ensure they are in Spectator mode and following the controller
            for (UUID memberUuid : data.getPlayerUuids()) {
                if (memberUuid.equals(controllerUuid)) continue;
                
                class_3222 member = server.method_3760().method_14602(memberUuid);
                if (member != null) {
                    // Always ensure spectator mode for non-controllers
                    if (!member.method_7325()) {
                        // Re-forces spectator each tick in case mode was changed by other means.
                        member.method_7336(class_1934.field_9219);
                    }
                    
                    // Always ensure they are viewing the controller's eyes
                    if (member.method_14242() != controller) {
                        // Reattaches the camera if the member was detached or re-logged.
                        member.method_14224(controller);
                    }
                }
            }
        }
    }

    /**
     * Whether the request aimed at this player was made less than REQUEST_TIMEOUT_MS ago.
     */
    private boolean isRequestLive(UUID targetUuid) {
        Long timestamp = requestTimestamps.get(targetUuid);
        return timestamp != null && System.currentTimeMillis() - timestamp < REQUEST_TIMEOUT_MS;
    }

    private String computeGroupKey(List<UUID> uuids) {
        List<String> parts = new ArrayList<>();
        for (UUID u : uuids) {
            parts.add(u.toString());
        }
        // Sorting makes the key independent of join order.
        Collections.sort(parts);
        return String.join("|", parts);
    }
}
