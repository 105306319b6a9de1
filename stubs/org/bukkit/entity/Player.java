// Stand-in for the Paper API's Player: prints the tab list name it is given.
package org.bukkit.entity;

public record Player(String name) {

    public String getName() {
        return name;
    }

    public void setPlayerListName(String listName) {
        System.out.println(name + " tab list name: " + listName);
    }
}
