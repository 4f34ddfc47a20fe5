/*
 * Passes lifecycle events to GlobalApplication. Only ON_START, outside the any-event pass, calls
 * onMoveToForeground.
 */
package com.calvafen.sugarspeller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GlobalApplication_LifecycleAdapter implements GeneratedAdapter {
   final GlobalApplication mReceiver;

   GlobalApplication_LifecycleAdapter(final GlobalApplication receiver) {
      this.mReceiver = receiver;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      if(!onAny) {
         if(event == Lifecycle.Event.ON_START) {
            // When a logger is present, approveCall lets it refuse a repeated onMoveToForeground
            // call within the same dispatch. Without a logger, the call always runs.
            if(!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
               GlobalApplication application = this.mReceiver;
               application.onMoveToForeground();
            }
         }
      }
   }
}
