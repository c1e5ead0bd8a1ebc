/*
 * Supplies pages of recipes to the generic paging DataSource by building a web-service call from
 * the tab's favorites flag and sort column. It is rebuilt from a Parcel through CREATOR, whose
 * createFromParcel goes to the protected Parcel constructor and on to the superclass.
 */
package de.beltelio.app.beltelio.components.provider.recipe.datasources;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import retrofit2.Call;

public class RecipeFreeDataSource extends DataSource<RecipeV1Dto, TabConfigExtra> {
    public static final Parcelable.Creator<RecipeFreeDataSource> CREATOR = new Parcelable.Creator<RecipeFreeDataSource>() {
        public RecipeFreeDataSource createFromParcel(Parcel in) {
            return new RecipeFreeDataSource(in);
        }

        public RecipeFreeDataSource[] newArray(int size) {
            return new RecipeFreeDataSource[size];
        }
    };

    @Override
    protected Call<Page<RecipeV1Dto>> getCallForNextPage(int page, int size, TabConfigExtra tabConfigExtra) {
        return ServiceLocator.getWebService().getRecipes(tabConfigExtra.isFavorites(), tabConfigExtra.getSortColumn(),  page,  size);
    }

    public RecipeFreeDataSource() {
        super();
    }


    protected RecipeFreeDataSource(Parcel parcel) {
        super(parcel);
    }
}
