// Stand-in for the game's class.
package net.minecraft.client.particle;

import java.util.ArrayDeque;

public class ParticleManager {
    @SuppressWarnings("unchecked")
    public final ArrayDeque<Particle>[][] fxLayers = new ArrayDeque[4][2];
    private int added;

    public ParticleManager() {
        for (ArrayDeque<Particle>[] layer : fxLayers) {
            for (int i = 0; i < layer.length; i++) layer[i] = new ArrayDeque<>();
        }
    }

    public void addEffect(Particle p) {
        int i = added++;
        fxLayers[i % 4][i / 4 % 2].add(p);
    }

    public void tick() {
        for (ArrayDeque<Particle>[] layer : fxLayers) {
            for (ArrayDeque<Particle> bucket : layer) bucket.forEach(p -> p.particleAge++);
        }
    }

    public int count() {
        int n = 0;
        for (ArrayDeque<Particle>[] layer : fxLayers) {
            for (ArrayDeque<Particle> bucket : layer) n += bucket.size();
        }
        return n;
    }
}
