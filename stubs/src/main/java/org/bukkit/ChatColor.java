// Part of the stand-in for the Bukkit server (stubs/): the colour and format codes the plugin uses.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), DARK_RED('4'), GREEN('a'), AQUA('b'), RED('c'), GOLD('6'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00A7.", "");
    }
}
