// Stand-in for net.minecraft.client.renderer.entity.RenderManager — part of the stand-in host; not the real class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

/** The entity renderers by entity class; like the real one, made after mods have registered theirs. */
public class RenderManager {
    private final Map<Class<? extends Entity>, Render<? extends Entity>> entityRenderMap = new HashMap<>();
    /** renderViewEntity */
    public Entity field_78734_h;

    public RenderManager() {
        RenderingRegistry.loadEntityRenderers(this, entityRenderMap);
    }

    /** getEntityClassRenderObject: the renderer of the class or its nearest registered superclass. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78715_a(Class<? extends Entity> entityClass) {
        Render<? extends Entity> render = entityRenderMap.get(entityClass);
        if (render == null && entityClass != Entity.class) {
            render = func_78715_a((Class<? extends Entity>) entityClass.getSuperclass());
            entityRenderMap.put(entityClass, render);
        }
        return (Render<T>) render;
    }

    /** getEntityRenderObject */
    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        return func_78715_a(entity.getClass());
    }
}
