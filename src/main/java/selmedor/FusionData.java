/*
 * Tracks the members of one fusion session as two lists of UUIDs and display names, kept
 * index-aligned so that adds and removals touch both at the same position. Membership is capped at
 * FusionManager.MAX_FUSION_SIZE, and a repeated UUID is ignored. getFusedName builds a combined
 * name by slicing each member's name according to its position in the list.
 */
package selmedor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stores information about a fusion session
 */
public class FusionData {
    private final UUID controllerUuid;
    /**
     * Parallel to playerNames: index i in both lists is the same member, so every change must
     * update both.
     */
    private final List<UUID> playerUuids = new ArrayList<>();
    private final List<String> playerNames = new ArrayList<>();
    
    public FusionData(UUID controllerUuid) {
        this.controllerUuid = controllerUuid;
    }
    
    public void addPlayer(UUID uuid, String name) {
        // A duplicate UUID or a full session is silently ignored, so callers check canAddPlayer
        // first to report failure.
        if (!playerUuids.contains(uuid) && playerUuids.size() < FusionManager.MAX_FUSION_SIZE) {
            playerUuids.add(uuid);
            playerNames.add(name);
        }
    }
    
    public void removePlayer(UUID uuid) {
        int index = playerUuids.indexOf(uuid);
        if (index >= 0) {
            playerUuids.remove(index);
            playerNames.remove(index);
        }
    }
    
    public boolean canAddPlayer() {
        return playerUuids.size() < FusionManager.MAX_FUSION_SIZE;
    }
    
    public int getPlayerCount() {
        return playerUuids.size();
    }
    
    public List<UUID> getPlayerUuids() {
        return Collections.unmodifiableList(playerUuids);
    }
    
    public UUID getControllerUuid() {
        return controllerUuid;
    }
    
    /**
     * Gets the merged name for the fused entity
     * Takes portions of each player's name
     */
    public String getFusedName() {
        if (playerNames.isEmpty()) return "Unknown";
        if (playerNames.size() == 1) return playerNames.get(0);
        
        StringBuilder fusedName = new StringBuilder();
        
        // Take proportional parts from each player's name
        for (int i = 0; i < playerNames.size(); i++) {
            String name = playerNames.get(i);
            // An empty name adds nothing but still counts in the divisor below.
            if (name.isEmpty()) continue;
            
            // Each name's share shrinks as the member count grows, floored at 1: "Steve" with 2
            // members gives 5/2 = 2.
            int partLength = Math.max(1, name.length() / playerNames.size());
            
            if (i == 0) {
                // The first member contributes its first partLength+1 chars, so "Steve" gives
                // "Ste".
                fusedName.append(name.substring(0, Math.min(partLength + 1, name.length())));
            } else if (i == playerNames.size() - 1) {
                // The last member contributes its final partLength+1 chars: "Alex" gives start
                // 4-2-1 = 1, so "lex", and Steve+Alex becomes "Stelex".
                int lastStart = Math.max(0, name.length() - partLength - 1);
                fusedName.append(name.substring(lastStart));
            } else {
                // Middle members contribute partLength chars, starting a third of the way into the
                // name.
                int midStart = name.length() / 3;
                int midEnd = Math.min(midStart + partLength, name.length());
                fusedName.append(name.substring(midStart, midEnd));
            }
        }
        
        // Capitalize first letter
        if (fusedName.length() > 0) {
            fusedName.setCharAt(0, Character.toUpperCase(fusedName.charAt(0)));
        }
        
        return fusedName.toString();
    }
}
