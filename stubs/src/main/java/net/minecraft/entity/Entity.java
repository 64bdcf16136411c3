// Stand-in for net.minecraft.entity.Entity (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/** Something in a world with an id, a position, a rotation, a bounding box and synced data. */
public abstract class Entity {
    private static final AxisAlignedBB ZERO_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    private static int nextEntityID;

    private int entityId;
    private AxisAlignedBB boundingBox = ZERO_AABB;
    private boolean isAddedToWorld;
    /** entityUniqueID */
    protected UUID field_96093_i = UUID.randomUUID();
    /** world */
    public World field_70170_p;
    /** prevPosX, prevPosY, prevPosZ */
    public double field_70169_q, field_70167_r, field_70166_s;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** rotationYaw, rotationPitch */
    public float field_70177_z, field_70125_A;
    /** prevRotationYaw, prevRotationPitch */
    public float field_70126_B, field_70127_C;
    /** isDead */
    public boolean field_70128_L;
    /** width */
    public float field_70130_N = 0.6F;
    /** height */
    public float field_70131_O = 1.8F;
    /** noClip */
    public boolean field_70145_X;
    /** ticksExisted */
    public int field_70173_aa;
    /** dataManager */
    protected EntityDataManager field_70180_af;

    public Entity(World worldIn) {
        this.entityId = nextEntityID++;
        this.field_70170_p = worldIn;
        func_70107_b(0.0D, 0.0D, 0.0D);
        // Unlike the real Entity, which registers its own entries (flags, air, custom name and
        // others) in the data manager before calling entityInit, this stub registers none, so only
        // the subclass's entries exist.
        this.field_70180_af = new EntityDataManager(this);
        func_70088_a();
    }

    /** entityInit: register the data-manager entries. */
    protected abstract void func_70088_a();

    /** readEntityFromNBT */
    protected abstract void func_70037_a(NBTTagCompound compound);

    /** writeEntityToNBT */
    protected abstract void func_70014_b(NBTTagCompound compound);

    /** getEntityId */
    public int func_145782_y() { return entityId; }

    /** setEntityId */
    public void func_145769_d(int id) { this.entityId = id; }

    /** getUniqueID */
    public UUID func_110124_au() { return field_96093_i; }

    /** setUniqueId */
    public void func_184221_a(UUID uniqueId) { this.field_96093_i = uniqueId; }

    /** getDataManager */
    public EntityDataManager func_184212_Q() { return field_70180_af; }

    /** notifyDataManagerChange: called when a data-manager value changes (server set, or client received). */
    public void func_184206_a(DataParameter<?> key) {
    }

    /** getName */
    public String func_70005_c_() {
        // The real getName first returns a custom name when one is set; this stub has no custom
        // name and always goes to the translated registry name.
        EntityRegistry.EntityRegistration er = EntityRegistry.instance().lookupModSpawn(getClass(), false);
        return I18n.func_74838_a("entity." + (er == null ? "generic" : er.getEntityName()) + ".name");
    }

    /** setDead: the world removes the entity on its next update. */
    public void func_70106_y() { field_70128_L = true; }

    /** onUpdate */
    public void func_70071_h_() { func_70030_z(); }

    /** onEntityUpdate */
    public void func_70030_z() {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70127_C = field_70125_A;
        field_70126_B = field_70177_z;
    }

    /** setSize */
    protected void func_70105_a(float width, float height) {
        // The real setSize rebuilds the box around the position only when the entity shrinks; when
        // it grows, it extends the old box from its minimum corner and may move the entity. This
        // stub always recentres the box on the position, as setPosition does.
        if (width != this.field_70130_N || height != this.field_70131_O) {
            this.field_70130_N = width;
            this.field_70131_O = height;
            double d = width / 2.0D;
            func_174826_a(new AxisAlignedBB(field_70165_t - d, field_70163_u, field_70161_v - d, field_70165_t + d, field_70163_u + height, field_70161_v + d));
        }
    }

    /** setRotation */
    protected void func_70101_b(float yaw, float pitch) {
        this.field_70177_z = yaw % 360.0F;
        this.field_70125_A = pitch % 360.0F;
    }

    /** setPosition: moves the entity and rebuilds its box from width and height. */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        float f = field_70130_N / 2.0F;
        func_174826_a(new AxisAlignedBB(x - f, y, z - f, x + f, y + field_70131_O, z + f));
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        this.field_70169_q = this.field_70165_t = x;
        this.field_70167_r = this.field_70163_u = y;
        this.field_70166_s = this.field_70161_v = z;
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    /** setPositionAndRotationDirect: how the client applies a server position update. */
    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
        func_70107_b(x, y, z);
        func_70101_b(yaw, pitch);
    }

    /** move: the stand-in world has no blocks to collide with. */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z);
    }

    /** getEntityBoundingBox */
    public AxisAlignedBB func_174813_aQ() { return boundingBox; }

    /** setEntityBoundingBox */
    public void func_174826_a(AxisAlignedBB bb) { this.boundingBox = bb; }

    /** getCollisionBorderSize */
    public float func_70111_Y() { return 0.0F; }

    /** canBeCollidedWith */
    public boolean func_70067_L() { return false; }

    /** getEyeHeight */
    public float func_70047_e() { return field_70131_O * 0.85F; }

    /** getDistanceSq */
    public double func_70068_e(Entity entity) {
        double dx = field_70165_t - entity.field_70165_t;
        double dy = field_70163_u - entity.field_70163_u;
        double dz = field_70161_v - entity.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getPositionVector */
    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }

    /** getPositionEyes */
    public Vec3d func_174824_e(float partialTicks) {
        if (partialTicks == 1.0F) return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        double x = field_70169_q + (field_70165_t - field_70169_q) * partialTicks;
        double y = field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e();
        double z = field_70166_s + (field_70161_v - field_70166_s) * partialTicks;
        return new Vec3d(x, y, z);
    }

    /** getLook */
    public Vec3d func_70676_i(float partialTicks) {
        if (partialTicks == 1.0F) return func_174806_f(field_70125_A, field_70177_z);
        float pitch = field_70127_C + (field_70125_A - field_70127_C) * partialTicks;
        float yaw = field_70126_B + (field_70177_z - field_70126_B) * partialTicks;
        return func_174806_f(pitch, yaw);
    }

    /** getLookVec */
    public Vec3d func_70040_Z() { return func_70676_i(1.0F); }

    /** getVectorForRotation */
    protected final Vec3d func_174806_f(float pitch, float yaw) {
        float f = MathHelper.func_76134_b(-yaw * 0.017453292F - (float) Math.PI);
        float f1 = MathHelper.func_76126_a(-yaw * 0.017453292F - (float) Math.PI);
        float f2 = -MathHelper.func_76134_b(-pitch * 0.017453292F);
        float f3 = MathHelper.func_76126_a(-pitch * 0.017453292F);
        return new Vec3d(f1 * f2, f3, f * f2);
    }

    /** rayTrace: the blocks along the look; the stand-in world has none, so nothing is hit. */
    public RayTraceResult func_174822_a(double blockReachDistance, float partialTicks) {
        return null;
    }

    /** processInitialInteract: a player right-clicked this entity; true when handled. */
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    /** getEntityString: the registry name, or null for an unregistered entity. */
    protected final String func_70022_Q() {
        EntityRegistry.EntityRegistration er = EntityRegistry.instance().lookupModSpawn(getClass(), false);
        return er == null ? null : er.getRegistryName().toString();
    }

    /** writeToNBTOptional */
    public boolean func_70039_c(NBTTagCompound compound) {
        String s = func_70022_Q();
        if (field_70128_L || s == null) return false;
        compound.func_74778_a("id", s);
        func_189511_e(compound);
        return true;
    }

    /** writeToNBT: position, rotation and id, then the entity's own data. */
    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        // The real writeToNBT also stores motion, fall distance, fire, air, dimension, passengers
        // and more; this stub writes only position, rotation and the UUID, so readFromNBT here
        // reads back only those.
        NBTTagList pos = new NBTTagList();
        pos.func_74742_a(new NBTTagDouble(field_70165_t));
        pos.func_74742_a(new NBTTagDouble(field_70163_u));
        pos.func_74742_a(new NBTTagDouble(field_70161_v));
        compound.func_74782_a("Pos", pos);
        NBTTagList rotation = new NBTTagList();
        rotation.func_74742_a(new NBTTagFloat(field_70177_z));
        rotation.func_74742_a(new NBTTagFloat(field_70125_A));
        compound.func_74782_a("Rotation", rotation);
        compound.func_74772_a("UUIDMost", field_96093_i.getMostSignificantBits());
        compound.func_74772_a("UUIDLeast", field_96093_i.getLeastSignificantBits());
        func_70014_b(compound);
        return compound;
    }

    /** readFromNBT */
    public void func_70020_e(NBTTagCompound compound) {
        NBTTagList pos = compound.func_150295_c("Pos", 6);
        NBTTagList rotation = compound.func_150295_c("Rotation", 5);
        field_70169_q = field_70165_t = pos.func_150309_d(0);
        field_70167_r = field_70163_u = pos.func_150309_d(1);
        field_70166_s = field_70161_v = pos.func_150309_d(2);
        field_70126_B = field_70177_z = rotation.func_150308_e(0);
        field_70127_C = field_70125_A = rotation.func_150308_e(1);
        if (compound.func_150297_b("UUIDMost", 4) && compound.func_150297_b("UUIDLeast", 4)) {
            field_96093_i = new UUID(compound.func_74763_f("UUIDMost"), compound.func_74763_f("UUIDLeast"));
        }
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        func_70101_b(field_70177_z, field_70125_A);
        func_70037_a(compound);
    }

    /** Forge: the entity's full NBT, with its id. */
    public NBTTagCompound serializeNBT() {
        NBTTagCompound ret = new NBTTagCompound();
        String id = func_70022_Q();
        if (id != null) ret.func_74778_a("id", id);
        return func_189511_e(ret);
    }

    /** Forge */
    public void deserializeNBT(NBTTagCompound nbt) {
        func_70020_e(nbt);
    }

    /** Forge: called when the entity joins a world. */
    public void onAddedToWorld() {
        isAddedToWorld = true;
    }

    /** Forge: called when the entity leaves its world. */
    public void onRemovedFromWorld() {
        isAddedToWorld = false;
    }

    /** Forge */
    public final boolean isAddedToWorld() {
        return isAddedToWorld;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Entity && ((Entity) o).entityId == entityId;
    }

    @Override
    public int hashCode() {
        return entityId;
    }

    @Override
    public String toString() {
        // The real toString also includes the entity's name and its world; this stub prints only
        // the class, id and position.
        return String.format("%s['%d', x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), entityId, field_70165_t, field_70163_u, field_70161_v);
    }
}
