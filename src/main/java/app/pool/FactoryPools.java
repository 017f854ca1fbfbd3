package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools;

public final class FactoryPools {

  /**
   * One shared instance serves every pool created without a resetter. Its reset leaves instances
   * exactly as they were returned.
   */
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object instance) {
      // Do nothing.
    }
  };

  public static <T extends Poolable> Pools.Pool<T> createPool(Pools.Pool<T> pool, Factory<T> factory) {
    return createPoolWithResetter(pool, factory, FactoryPools.<T>noOpResetter());
  }


  public static <T> Pools.Pool<T> createPoolWithResetter(Pools.Pool<T> pool, Factory<T> factory,
      Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> noOpResetter() {
   // The unchecked cast holds for any T because reset never touches its argument.
   return (Resetter<T>) NO_OP_RESETTER;
  }

  public static <T extends Poolable> Pools.Pool<T> createBoundedPool(int maxPoolSize,
      Factory<T> factory) {
    return createPool(new Pools.SynchronizedPool<T>(maxPoolSize), factory);
  }


  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    // Keeps up to 20 lists in the pool.
    return createListPool(20);
  }


  public static <T> Pools.Pool<List<T>> createListPool(int numToKeep) {
    return createPoolWithResetter(new Pools.SynchronizedPool<List<T>>(numToKeep),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> list) {
            // Lists are cleared on the way back into the pool. Together with the factory's new
            // ArrayList, every list handed out by this pool starts empty.
            list.clear();
          }
        }
    );
  }

  public static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pools.Pool<T> pool;

    public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    // Marks the instance as pooled, resets it and hands it back to the wrapped pool.
    @Override
    public boolean release(T instance) {
      // The Poolable call runs before the resetter. The result of the wrapped pool's release is passed
      // straight back to the caller.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().setRecycled(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }

    // Takes an instance from the wrapped pool, creating one when the pool is empty.
    @Override
    public T acquire() {
      T result = pool.acquire();
      // A null from the wrapped pool means nothing is stored, so a fresh instance is built.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // This runs for reused and newly created instances alike.
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setRecycled(false);
      }
      return result;
    }
  }

  public interface Poolable {
    /** Returns the state object that tracks whether this instance is pooled. */
    PoolState getPoolState();
  }

  /** Records whether an instance currently sits in a pool. */
  public interface PoolState {
    void setRecycled(boolean isRecycled);
  }

  /** A factory responsible for creating instances of a class T for a pool. */
  public interface Factory<T> {
    /** Create a new instance. */
    T create();
  }

  /** A class responsible for resetting state before an item is re-added to a pool. */
  public interface Resetter<T> {
    /** Reset instance to clean state. */
    void reset(T instance);
  }
}
