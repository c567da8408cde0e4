/*
 * Builds a humanoid from six boxes hung on rotation points; render swings the limbs by a sine of
 * time, then draws each part. Heights hang from FEET with negative y upward. The neck sits 24
 * above the feet, the head runs -35 to -27, the body -27 to -15 and the legs -15 to -3, 32 in all.
 */
package net.zallevel.dangerzone.entity.model;

/**
 * Head, body, two arms and two legs, 32 pixels tall with y pointing down and the feet at y = -3,
 * where Player.render puts the ground. Arms and legs swing with time.
 */
public class ModelBiped extends Model {
    private static final float FEET = -3;

    public ModelRenderer head = new ModelRenderer(0, 0);
    public ModelRenderer body = new ModelRenderer(16, 16);
    public ModelRenderer rightArm = new ModelRenderer(40, 16);
    public ModelRenderer leftArm = new ModelRenderer(40, 16);
    public ModelRenderer rightLeg = new ModelRenderer(0, 16);
    public ModelRenderer leftLeg = new ModelRenderer(0, 16);

    public ModelBiped() {
        float neck = FEET - 24;
        head.addBox(-4, -8, -4, 8, 8, 8);
        head.setRotationPoint(0, neck, 0);
        body.addBox(-4, 0, -2, 8, 12, 4);
        body.setRotationPoint(0, neck, 0);
        rightArm.addBox(-3, -2, -2, 4, 12, 4);
        rightArm.setRotationPoint(-5, neck + 2, 0);
        leftArm.mirror = true;
        leftArm.addBox(-3, -2, -2, 4, 12, 4);
        leftArm.setRotationPoint(5, neck + 2, 0);
        rightLeg.addBox(-2, 0, -2, 4, 12, 4);
        rightLeg.setRotationPoint(-2, FEET - 12, 0);
        leftLeg.mirror = true;
        leftLeg.addBox(-2, 0, -2, 4, 12, 4);
        leftLeg.setRotationPoint(2, FEET - 12, 0);
    }

    @Override
    public void render(float time) {
        // Arms swing against each other, and each leg against the arm on its side at 1.4 times the
        // angle: a swing of 0.5 gives the right arm 0.5 and the right leg -0.7.
        float swing = (float) Math.sin(time * 0.6662f);
        setRotation(rightArm, swing, 0, 0);
        setRotation(leftArm, -swing, 0, 0);
        setRotation(rightLeg, -swing * 1.4f, 0, 0);
        setRotation(leftLeg, swing * 1.4f, 0, 0);
        head.render();
        body.render();
        rightArm.render();
        leftArm.render();
        rightLeg.render();
        leftLeg.render();
    }
}
