/*
 * Finds every generated ViewBinding class in five R packages by listing the compiled classes in
 * each package directory. It inflates each class into a fresh parent through its static inflate
 * method and requires every public instance field to be bound. Failures are collected and reported
 * together instead of stopping at the first one. A lower bound on the number of classes found
 * stops an empty scan from passing.
 */
package com.miralio.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every binding class of each R package inflates its layout through its own inflate() and binds each view. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingInflateTest {
  /**
   * These packages have to exist as directories on the test classpath; bindingClasses asserts each
   * one is found.
   */
  private static final String[] PACKAGES = {
      "com.garrilor.databinding", "com.miralio.core.databinding", "com.miralio.shopify.databinding",
      "com.miralio.sendbird.databinding", "com.sendbird.uikit.databinding"};

  @Test
  public void everyBindingInflatesAndBindsItsViews() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    LayoutInflater inflater = activity.getLayoutInflater();
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (String pkg : PACKAGES) {
      for (Class<?> type : bindingClasses(pkg)) {
        count++;
        try {
          // A new FrameLayout per binding keeps the parent and child-count checks separate for
          // each layout.
          ViewBinding binding = inflate(type, inflater, new FrameLayout(activity));
          assertNotNull(binding.getRoot());
          // Public instance fields of a binding are its views, so a null one means the layout
          // lacks a view that the binding expects.
          for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
              failures.add(type.getName() + "." + field.getName() + " is null");
            }
          }
        } catch (Throwable e) {
          // Errors thrown inside inflate arrive wrapped by reflection, so the cause is recorded
          // when there is one.
          Throwable cause = e.getCause() != null ? e.getCause() : e;
          failures.add(type.getName() + ": " + cause);
        }
      }
    }
    // If the directory scan found nothing, the failures list would be empty; requiring at least
    // 227 classes makes that case fail.
    assertTrue("binding classes found: " + count, count >= 227);
    // Comparing with an empty list puts every failure into one assertion message.
    assertEquals(new ArrayList<String>(), failures);
  }

  /**
   * Normal bindings have inflate(inflater, parent, attach), and attach=true must make the parent
   * the root's parent. Bindings for merge-root layouts only have inflate(inflater, parent), which
   * adds the views directly to the parent, so there the check is only that the parent gained
   * children.
   */
  private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) throws Exception {
    try {
      Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, true);
      assertEquals(parent, binding.getRoot().getParent());
      return binding;
    } catch (NoSuchMethodException mergeLayout) {
      Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
      ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent);
      assertTrue(parent.getChildCount() > 0);
      return binding;
    }
  }

  private static List<Class<?>> bindingClasses(String pkg) throws Exception {
    List<Class<?>> classes = new ArrayList<>();
    // Works only when the package is a directory on disk; new File(URI) cannot open a jar entry.
    URL dir = ViewBindingInflateTest.class.getClassLoader().getResource(pkg.replace('.', '/'));
    assertNotNull(pkg, dir);
    for (String name : new File(dir.toURI()).list()) {
      if (name.endsWith("Binding.class")) {
        // Removes the 6 characters of ".class" to get the class name.
        classes.add(Class.forName(pkg + "." + name.substring(0, name.length() - 6)));
      }
    }
    return classes;
  }
}
