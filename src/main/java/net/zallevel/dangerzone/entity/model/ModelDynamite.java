/*
 * Builds one 4x16x4 box centred on its origin and, on each render, sways it about the X and Y axes
 * by 0.5 radians at most, driven by the time value.
 */
package net.zallevel.dangerzone.entity.model;

public class ModelDynamite extends Model {

    public ModelRenderer dynamite = new ModelRenderer(0, 0);

    public ModelDynamite() {
        dynamite.addBox(-2, -8, -2, 4, 16, 4);
    }

    @Override
    public void render(float time) {
        dynamite.yRot = (float) Math.sin(time * 0.5) * 0.5f;
        dynamite.xRot = (float) Math.cos(time * 0.5) * 0.5f;
        dynamite.render();
    }
}
