package net.zallevel.dangerzone.entity.model;

public abstract class Model {
    public abstract void render(float time);
    
    /**
     * Sets the rotation angles for a ModelRenderer
     * This is a utility method to help with rotating body parts
     * 
     * @param modelRenderer The ModelRenderer to rotate
     * @param x X rotation angle
     * @param y Y rotation angle
     * @param z Z rotation angle
     */
    public void setRotation(ModelRenderer modelRenderer, float x, float y, float z) {
        // Angles go straight into xRot/yRot/zRot, which the renderer treats as radians.
        modelRenderer.setRotation(x, y, z);
    }
}
