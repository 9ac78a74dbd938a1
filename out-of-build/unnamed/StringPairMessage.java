/*
 * Protocol-buffer style message holding two string fields. A shared default instance is registered
 * in a static initializer. The ProtoMessage base calls dynamicMethod to obtain new instances,
 * builders, message info, the default instance and a lazily built parser.
 */
package unnamed;

public final class StringPairMessage extends ProtoMessage implements ProtoMessageOrBuilder {
   private static final StringPairMessage defaultInstance;
   /**
    * Volatile, so a parser published by one thread is fully visible to threads that skip the lock.
    */
   private static volatile ProtoParser parserCache;
   private int bitField;
   private String alpha;
   private String beta;

   static {
      StringPairMessage instance = new StringPairMessage();
      defaultInstance = instance;
      ProtoMessage.registerDefaultInstance(StringPairMessage.class, instance);
   }

   /**
    * Both strings start empty rather than null, so the getters never return null for a fresh
    * instance.
    */
   public StringPairMessage() {
      this.alpha = "";
      this.beta = "";
   }

   public static StringPairMessage getDefaultInstance() {
      return defaultInstance;
   }

   public final String getAlpha() {
      return this.alpha;
   }

   public final String getBeta() {
      return this.beta;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg0, Object arg1) {
      // The 1-based method number is mapped through ProtoMethodSwitch.indices. For example, method
      // 3 reads indices[2], and that value picks the case below.
      switch(ProtoMethodSwitch.indices[method - 1]) {
      case 1:
         return new StringPairMessage();
      case 2:
         return new Builder(null);
      case 3:
         {
            Object[] fieldNames = new Object[]{"", "", ""};
            return ProtoMessage.newMessageInfo(defaultInstance, "", fieldNames);
         }
      case 4:
         return defaultInstance;
      case 5:
         {
            // Lazily creates the shared parser with double-checked locking.
            ProtoParser parser = parserCache;
            if (parser == null) {
               synchronized(StringPairMessage.class) {
                  // Reread inside the lock so that a parser another thread created in the meantime
                  // is reused instead of replaced.
                  parser = parserCache;
                  if (parser == null) {
                     parser = new ProtoMessage.DefaultParser(defaultInstance);
                     parserCache = parser;
                  }
               }
            }

            return parser;
         }
      case 6:
         return (byte)1;
      case 7:
         return null;
      default:
         // Any index value outside cases 1 to 7 is rejected.
         throw new UnsupportedOperationException();
      }
   }

   /**
    * Builder seeded with the shared default instance.
    */
   public static final class Builder extends ProtoMessage.Builder implements ProtoMessageOrBuilder {
      public Builder() {
         super(StringPairMessage.getDefaultInstance());
      }

      /**
       * The marker is ignored, and this overload just delegates to the no-argument constructor.
       */
      public Builder(ConstructorMarker marker) {
         this();
      }
   }
}
