// Stand-in for Forge 47, not Forge's code. The stand-in is the physical client, with the integrated
// server in the same JVM.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    /**
     * Fixed to the client; Forge uses the actual physical side.
     */
    private static final Dist RUNNING = Dist.CLIENT;

    private DistExecutor() {
    }

    public interface SafeRunnable extends Runnable, Serializable {
    }

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == RUNNING) toRun.get().run();
    }
}
