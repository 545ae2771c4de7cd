// Stand-in for Minecraft 1.21.5's class_10712 (TooltipDisplayComponent).
package net.minecraft;

import java.util.Set;

public record class_10712(boolean hideTooltip, Set<Object> hiddenComponents) {
}
