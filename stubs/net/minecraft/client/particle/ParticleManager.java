// Stand-in for the game's class.
package net.minecraft.client.particle;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.stream.Stream;

public class ParticleManager {
    @SuppressWarnings("unchecked")
    public final ArrayDeque<Particle>[][] fxLayers = new ArrayDeque[4][2];
    private int added;

    public ParticleManager() { for (ArrayDeque<Particle>[] layer : fxLayers) Arrays.setAll(layer, i -> new ArrayDeque<>()); }

    private Stream<Particle> all() { return Arrays.stream(fxLayers).flatMap(Arrays::stream).flatMap(ArrayDeque::stream); }
    public void addEffect(Particle p) { fxLayers[added % 4][added++ / 4 % 2].add(p); }
    /**
     * Only ages particles; the game's also moves and expires them.
     */
    public void tick() { all().forEach(p -> p.particleAge++); }
    public int count() { return (int) all().count(); }
}
