/*
 * Holds the views of the view_share_weather layout: a RelativeLayout root and eleven required
 * children, among them a RoundedImageView background, nested layouts and several text views.
 * Either inflate overload inflates the layout and hands its root to bind. bind searches for each
 * id in turn. It either builds the holder with all eleven views or throws, naming the first id it
 * could not find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareWeatherBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to RelativeLayout there, so a layout whose root
   * has another type throws ClassCastException during bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView bgWeather;

  @NonNull
  public final ImageView imgWeatherIcon;

  @NonNull
  public final LinearLayout layoutClimate;

  @NonNull
  public final RelativeLayout layoutWeather;

  @NonNull
  public final LinearLayout layoutWeatherLocation;

  /**
   * Declared as AlternateBoldTextView, so the view under tv_weather_celsius must be that class or
   * a subclass; the same holds for the humidity, temperature and wind fields.
   */
  @NonNull
  public final AlternateBoldTextView tvWeatherCelsius;

  @NonNull
  public final AlternateBoldTextView tvWeatherHumidity;

  @NonNull
  public final TextView tvWeatherLocation;

  @NonNull
  public final TextView tvWeatherName;

  @NonNull
  public final AlternateBoldTextView tvWeatherTemperature;

  @NonNull
  public final AlternateBoldTextView tvWeatherWind;

  private ViewShareWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView bgWeather, @NonNull ImageView imgWeatherIcon,
      @NonNull LinearLayout layoutClimate, @NonNull RelativeLayout layoutWeather,
      @NonNull LinearLayout layoutWeatherLocation, @NonNull AlternateBoldTextView tvWeatherCelsius,
      @NonNull AlternateBoldTextView tvWeatherHumidity, @NonNull TextView tvWeatherLocation,
      @NonNull TextView tvWeatherName, @NonNull AlternateBoldTextView tvWeatherTemperature,
      @NonNull AlternateBoldTextView tvWeatherWind) {
    this.rootView = rootView;
    this.bgWeather = bgWeather;
    this.imgWeatherIcon = imgWeatherIcon;
    this.layoutClimate = layoutClimate;
    this.layoutWeather = layoutWeather;
    this.layoutWeatherLocation = layoutWeatherLocation;
    this.tvWeatherCelsius = tvWeatherCelsius;
    this.tvWeatherHumidity = tvWeatherHumidity;
    this.tvWeatherLocation = tvWeatherLocation;
    this.tvWeatherName = tvWeatherName;
    this.tvWeatherTemperature = tvWeatherTemperature;
    this.tvWeatherWind = tvWeatherWind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root, which bind requires,
    // while a non-null parent still provides layout params for it.
    View root = inflater.inflate(R.layout.view_share_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.bg_weather;
      // ViewBindings.findChildViewById returns null when no view under rootView has the id, and
      // its result is cast to the declared type, so a view of another class under bg_weather
      // throws ClassCastException instead of reaching the null check.
      RoundedImageView bgWeather = ViewBindings.findChildViewById(rootView, id);
      if (bgWeather == null) {
        break missingId;
      }

      id = R.id.img_weather_icon;
      ImageView imgWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWeatherIcon == null) {
        break missingId;
      }

      id = R.id.layout_climate;
      LinearLayout layoutClimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutClimate == null) {
        break missingId;
      }

      id = R.id.layout_weather;
      RelativeLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }

      id = R.id.layout_weather_location;
      LinearLayout layoutWeatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherLocation == null) {
        break missingId;
      }

      id = R.id.tv_weather_celsius;
      AlternateBoldTextView tvWeatherCelsius = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherCelsius == null) {
        break missingId;
      }

      id = R.id.tv_weather_humidity;
      AlternateBoldTextView tvWeatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherHumidity == null) {
        break missingId;
      }

      id = R.id.tv_weather_location;
      TextView tvWeatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherLocation == null) {
        break missingId;
      }

      id = R.id.tv_weather_name;
      TextView tvWeatherName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherName == null) {
        break missingId;
      }

      id = R.id.tv_weather_temperature;
      AlternateBoldTextView tvWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather_wind;
      AlternateBoldTextView tvWeatherWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherWind == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is what makes the @NonNull
      // marks on the public fields hold.
      return new ViewShareWeatherBinding((RelativeLayout) rootView, bgWeather, imgWeatherIcon,
          layoutClimate, layoutWeather, layoutWeatherLocation, tvWeatherCelsius, tvWeatherHumidity,
          tvWeatherLocation, tvWeatherName, tvWeatherTemperature, tvWeatherWind);
    }
    // getResourceName turns the numeric id into package:type/entry form; for example, if every
    // lookup up to tv_weather_name succeeds but tv_weather_temperature is absent, the message ends
    // in :id/tv_weather_temperature.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here as NullPointerException instead of leaving a field null, so
    // renaming or deleting one of these ids in the layout breaks at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
