/*
 * Builds an in-memory catalogue of learning cards and maps a few fixed package keys to icon
 * resources. addMockData empties the five category card lists and FileTypeFiles, refills each
 * category with cards whose titles come from string resources through getString, and appends each
 * finished category to FileTypeFiles as a titled LearnCardItemList. Code that reads FileTypeFiles
 * or the category lists should run addMockData first, because until then they are empty. The lists
 * are top-level vals, so every caller in the process shares one instance of each, and a later call
 * refills those same objects. getAppStoreIcon does not depend on the lists and only matches its
 * string argument.
 */
package com.telnevio.smartv3.model

import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getString

/**
 * Category list in the order addMockData appends: animal at index 0, transportation at 1,
 * vegetable at 2, fruit at 3 and color at 4, so it holds five entries after each call.
 */
val FileTypeFiles: MutableList<LearnCardItemList> = ArrayList()
/**
 * Card lists for the categories; addMockData clears and refills each one before wrapping it into
 * FileTypeFiles.
 */
val mFileAnimalCardFiles: MutableList<LearnCardDataItem> = ArrayList()
val mFileTransportatioCardFiles: MutableList<LearnCardDataItem> = ArrayList()
val mFileVegetableCardFiles: MutableList<LearnCardDataItem> = ArrayList()
val mFileFruitCardFiles: MutableList<LearnCardDataItem> = ArrayList()
val mFileColorCardFiles: MutableList<LearnCardDataItem> = ArrayList()
/**
 * Nothing in this file adds to or clears this list, so it stays empty unless other code fills it.
 */
val mOnLineAudioBookItemFiles: MutableList<AudioBookItem> = ArrayList()

/**
 * Takes no input and returns nothing; its only effect is the mutation of the shared lists above,
 * and its titles depend on whatever getString resolves when it runs.
 */
fun addMockData() {
    // Clearing before adding keeps repeated calls from piling up: a second call still ends with 5
    // categories and 17, 12, 11, 11 and 11 cards, not double those counts.
    FileTypeFiles.clear()
    mFileAnimalCardFiles.clear()
    mFileTransportatioCardFiles.clear()
    mFileVegetableCardFiles.clear()
    mFileFruitCardFiles.clear()
    mFileColorCardFiles.clear()

    // Every card is built the same way: 0, a resource-backed title, a literal text such as "8KB"
    // (a String, not a number, so it cannot be summed or compared numerically without parsing),
    // false, and a mipmap image id with the same numeric suffix as the title resource.
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_01), "8KB", false, R.mipmap.animal01))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_02), "3KB", false, R.mipmap.animal02))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_03), "6KB", false, R.mipmap.animal03))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_04), "8KB", false, R.mipmap.animal04))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_05), "9KB", false, R.mipmap.animal05))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_06), "1KB", false, R.mipmap.animal06))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_07), "5KB", false, R.mipmap.animal07))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_08), "3KB", false, R.mipmap.animal08))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_09), "7KB", false, R.mipmap.animal09))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_10), "9KB", false, R.mipmap.animal10))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_11), "4KB", false, R.mipmap.animal11))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_12), "6KB", false, R.mipmap.animal12))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_13), "5KB", false, R.mipmap.animal13))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_14), "5KB", false, R.mipmap.animal14))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_15), "1KB", false, R.mipmap.animal15))
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_16), "8KB", false, R.mipmap.animal16))
    // Seventeenth and last animal card; animal is the only category with more than twelve entries.
    mFileAnimalCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_animal_17), "11KB", false, R.mipmap.animal17))

    // The category is appended only after all of its cards are added, so the list is already
    // complete when it is wrapped, whether or not LearnCardItemList keeps its own copy.
    FileTypeFiles.add(LearnCardItemList(getString(R.string.learn_card_animal), mFileAnimalCardFiles))

    // Twelve transportation cards follow; their titles and images use the suffixes 01 to 12.
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_01), "10KB", false, R.mipmap.transportation01))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_02), "9KB", false, R.mipmap.transportation02))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_03), "8KB", false, R.mipmap.transportation03))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_04), "5KB", false, R.mipmap.transportation04))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_05), "7KB", false, R.mipmap.transportation05))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_06), "8KB", false, R.mipmap.transportation06))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_07), "4KB", false, R.mipmap.transportation07))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_08), "6KB", false, R.mipmap.transportation08))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_09), "2KB", false, R.mipmap.transportation09))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_10), "8KB", false, R.mipmap.transportation10))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_11), "7KB", false, R.mipmap.transportation11))
    mFileTransportatioCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_transportation_12), "8KB", false, R.mipmap.transportation12))

    // Appended second, so transportation sits at index 1 of FileTypeFiles.
    FileTypeFiles.add(LearnCardItemList(getString(R.string.learn_card_transportation), mFileTransportatioCardFiles))

    // Eleven vegetable cards follow, suffixes 01 to 11.
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_01), "3KB", false, R.mipmap.vegetable01))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_02), "5KB", false, R.mipmap.vegetable02))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_03), "6KB", false, R.mipmap.vegetable03))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_04), "8KB", false, R.mipmap.vegetable04))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_05), "9KB", false, R.mipmap.vegetable05))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_06), "7KB", false, R.mipmap.vegetable06))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_07), "2KB", false, R.mipmap.vegetable07))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_08), "3KB", false, R.mipmap.vegetable08))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_09), "4KB", false, R.mipmap.vegetable09))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_10), "5KB", false, R.mipmap.vegetable10))
    mFileVegetableCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_vegetable_11), "6KB", false, R.mipmap.vegetable11))

    // Appended third, at index 2.
    FileTypeFiles.add(LearnCardItemList(getString(R.string.learn_card_vegetable), mFileVegetableCardFiles))

    // Eleven fruit cards; their text values range from "9KB" to "20KB".
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_01), "18KB", false, R.mipmap.fruit01))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_02), "15KB", false, R.mipmap.fruit02))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_03), "12KB", false, R.mipmap.fruit03))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_04), "9KB", false, R.mipmap.fruit04))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_05), "11KB", false, R.mipmap.fruit05))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_06), "13KB", false, R.mipmap.fruit06))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_07), "16KB", false, R.mipmap.fruit07))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_08), "14KB", false, R.mipmap.fruit08))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_09), "17KB", false, R.mipmap.fruit09))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_10), "19KB", false, R.mipmap.fruit10))
    mFileFruitCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_fruit_11), "20KB", false, R.mipmap.fruit11))

    // Appended fourth, at index 3, and titled from learn_card_fruit_class rather than a plain
    // learn_card_fruit key.
    FileTypeFiles.add(LearnCardItemList(getString(R.string.learn_card_fruit_class), mFileFruitCardFiles))

    // Eleven color cards follow, suffixes 01 to 11.
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_01), "5KB", false, R.mipmap.color01))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_02), "15KB", false, R.mipmap.color02))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_03), "8KB", false, R.mipmap.color03))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_04), "9KB", false, R.mipmap.color04))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_05), "7KB", false, R.mipmap.color05))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_06), "6KB", false, R.mipmap.color06))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_07), "4KB", false, R.mipmap.color07))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_08), "3KB", false, R.mipmap.color08))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_09), "2KB", false, R.mipmap.color09))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_10), "5KB", false, R.mipmap.color10))
    mFileColorCardFiles.add(LearnCardDataItem(0, getString(R.string.learn_card_color_11), "11KB", false, R.mipmap.color11))

    // Appended last, at index 4, which brings the total to 62 cards across five categories.
    FileTypeFiles.add(LearnCardItemList(getString(R.string.learn_card_color_class), mFileColorCardFiles))
}

/**
 * Returns a mipmap resource id for a package key by exact, case-sensitive matching of the whole
 * string; for example "built-in.stock" gives R.mipmap.game05, while "built-in.Stock" or "stock"
 * gives the fallback.
 */
fun getAppStoreIcon(mPackage: String): Int {
    return when(mPackage){
        "built-in.alipay"->{
            // Six keys are recognized, each mapped to a distinct image: alipay and navigation to
            // the tool01 and tool02 images, and the other four to game02 through game05.
            R.mipmap.tool01
        }
        "built-in.navigation"->{
            R.mipmap.tool02
        }
        "built-in.game_2048"->{
            R.mipmap.game02
        }
        "built-in.game_ttt"->{
            R.mipmap.game03
        }
        "built-in.world_clock"->{
            // The world-clock key returns the game04 image.
            R.mipmap.game04
        }
        "built-in.stock"->{
            R.mipmap.game05
        }
        else->{
            // Any key not listed above, including a null-safe but unknown value, returns game01,
            // so the function always yields some icon and never throws for an unrecognized
            // package.
            R.mipmap.game01
        }
    }
}
